/*
 * Version code and name pair that Gson maps to the JSON keys version_code and version_name; only
 * the code has a getter, and VersionManager compares codes.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName(value = "version_code")
    private int versionCode;
    @SerializedName(value = "version_name")
    private String versionName;

    public VersionInfo(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
