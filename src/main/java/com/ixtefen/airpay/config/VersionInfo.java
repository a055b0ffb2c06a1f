/*
 * Carries an SDK version and a minimum version and serializes both as a JSON object string under
 * the keys ed_min_version and ed_sdk_version.
 */
package com.ixtefen.airpay.config;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    private int minVersion = 0;
    private int sdkVersion = 0;

    public VersionInfo(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public VersionInfo(int sdkVersion, int minVersion) {
        this(sdkVersion);
        this.minVersion = minVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        String json = null;
        try {
            jsonObject.put("ed_min_version", minVersion);
            jsonObject.put("ed_sdk_version", sdkVersion);
            json = jsonObject.toString();
        } catch (JSONException e) {
        }
        // Stays null if building the JSON threw, so callers must handle a null result.
        return json;
    }
}
