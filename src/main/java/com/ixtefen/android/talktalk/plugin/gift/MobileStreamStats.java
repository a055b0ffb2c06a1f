/*
 * Collects counters for one mobile stream session (bytes, errors, packets and retries) together
 * with start and end times, and can be passed between Android components as a Parcelable. The
 * start time is stamped on creation and markEnd stamps the end. getDuration formats the gap only
 * once both times exist.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.android.talktalk.plugin.util.TimeUtils;

public class MobileStreamStats implements Parcelable {
    private String name;
    private long startTime;
    private long endTime;
    private int rxBytes;
    private int txBytes;
    private int errorCount;
    private int packets;
    private int retries;
    private int count;

    public void markEnd() {
        endTime = System.currentTimeMillis();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTxBytes(int i) {
        txBytes = i;
    }

    public void setErrorCount(int i) {
        errorCount = i;
    }

    public void setRxBytes(int i) {
        rxBytes = i;
    }

    /**
     * Adds to the running total, so repeated calls accumulate, unlike the byte and error setters,
     * which replace the value.
     */
    public void addPackets(int i) {
        packets += i;
    }

    public void addRetries(int i) {
        retries += i;
    }

    public String getDuration() {
        String str = null;
        // When either time is 0 it logs an error and returns null. The no-argument constructor
        // sets the start, so this case usually means markEnd was never called.
        if (this.startTime != 0 && endTime != 0) {
            str = TimeUtils.formatDuration(endTime - startTime);
        } else {
            com.common.log.Logger.error("didn't start or end mobile stream");
        }
        return str;
    }

    public String getName() {
        return name;
    }

    public int getRxBytes() {
        return rxBytes;
    }

    public int getPackets() {
        return packets;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; any field
        // added here must be added there in the same position.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(rxBytes);
        dest.writeInt(txBytes);
        dest.writeInt(errorCount);
        dest.writeInt(packets);
        dest.writeInt(retries);
        dest.writeString(name);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    private MobileStreamStats(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        rxBytes = in.readInt();
        txBytes = in.readInt();
        errorCount = in.readInt();
        packets = in.readInt();
        retries = in.readInt();
        name = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<MobileStreamStats> CREATOR = new Creator<MobileStreamStats>() {
        @Override
        public MobileStreamStats createFromParcel(Parcel in) {
            return new MobileStreamStats(in);
        }

        @Override
        public MobileStreamStats[] newArray(int size) {
            return new MobileStreamStats[size];
        }
    };

    public MobileStreamStats() {
        name = "";
        startTime = System.currentTimeMillis();
        endTime = 0;
        packets = 0;
        retries = 0;
        count = 0;
    }

    /**
     * Takes the other object's start time in place of this one's and sums only the packet counts;
     * all other counters keep this object's values.
     */
    public void merge(MobileStreamStats stats) {
        this.startTime = stats.startTime;
        this.packets += stats.packets;
    }
}
