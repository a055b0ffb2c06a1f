/*
 * Pairs a user id with VIP ship data and an optional participant record, and orders entries for a
 * VIP list. compareWith walks through the ship fields in turn and returns at the first difference,
 * and compareTimes orders the raw time byte strings.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.VIPshipInfo;

public class VipEntry implements Comparable {

    private final int userId;
    /**
     * compareWith reads this field on both entries, so it must be non-null before sorting.
     */
    private VIPshipInfo shipInfo;
    private Participant extra;

    public VipEntry(int userId, VIPshipInfo info) {
        this.userId = userId;
        this.shipInfo = info;
    }

    public int compareTo(Object another) {
        return compareWith((VipEntry) another);
    }

    /**
     * Sort order: higher intimacy first, then later expiry, then earlier birth time, then lower
     * user id, then lower VIPerId. Subtraction is used, so very large differences can overflow.
     */
    public int compareWith(VipEntry another) {
        VIPshipInfo otherInfo = another.shipInfo;

        if (shipInfo.IntimacyPts.intValue() != otherInfo.IntimacyPts.intValue()) {
            return otherInfo.IntimacyPts.intValue() - shipInfo.IntimacyPts.intValue();
        }

        // The arguments are swapped relative to the birth-time call, so the larger expiry sorts
        // first.
        int expireResult = compareTimes(otherInfo.UTCExpireTime, shipInfo.UTCExpireTime);
        if (expireResult != 0) {
            return expireResult;
        }

        int birthResult = compareTimes(shipInfo.UTCBirthTime, otherInfo.UTCBirthTime);
        if (birthResult != 0) {
            return birthResult;
        }

        if (userId != another.userId) {
            return userId - another.userId;
        }

        if (shipInfo.VIPerId.intValue() != another.shipInfo.VIPerId.intValue()) {
            return shipInfo.VIPerId.intValue() - another.shipInfo.VIPerId.intValue();
        }

        return 0;

    }

    private int compareTimes(okio.ByteString time1, okio.ByteString time2) {
        // A shorter byte string sorts first whatever its content; equal lengths are compared byte
        // by byte.
        if (time1.size() != time2.size()) {
            return time1.size() - time2.size();
        } else {
            for (int i = 0; i < time1.size(); i++) {
                if (time1.getByte(i) != time2.getByte(i)) {
                    // Java bytes are signed, so values 0x80 to 0xFF count as negative and sort
                    // before 0x7F; 0x05 against 0x03 returns 2.
                    return time1.getByte(i) - time2.getByte(i);
                }
            }
            return 0;
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setShipInfo(VIPshipInfo shipInfo) {
        this.shipInfo = shipInfo;
    }

    public VIPshipInfo getShipInfo() {
        return shipInfo;
    }

    public void setExtra(Participant extra) {
        this.extra = extra;
    }

    public Participant getExtra() {
        return extra;
    }
}
