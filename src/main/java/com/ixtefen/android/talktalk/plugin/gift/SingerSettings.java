/*
 * Auto-share flag for one singer with a timestamp; the SerializedName annotations map the fields
 * to the JSON keys singerid, autoshare and timestamp when Gson reads or writes it.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.google.gson.annotations.SerializedName;

/**
 * auto-share setting of a singer
 */
public class SingerSettings implements Cloneable{

    @SerializedName(value = "singerid") public int singerId;
    @SerializedName(value = "autoshare") public boolean autoShare;
    @SerializedName(value = "timestamp") public long timestamp;

    public SingerSettings(int singerId, boolean autoShare, long timestamp) {
        this.singerId = singerId;
        this.autoShare = autoShare;
        this.timestamp = timestamp;
    }
}
