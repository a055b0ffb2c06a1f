/*
 * Turns a packed 64-bit avatar id into an image address chosen by avatarType. Most branches split
 * the upper 32 bits into folder names and end with a file name built from the upper and lower
 * halves. Bit 31 of the id marks an uploaded user avatar, and a zero lower half means no image for
 * several types. The method returns null when no address can be built and an empty string for
 * types 2, 6, 7 and any unknown type.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.plugin.storage.AppConfig;

public class AvatarInfo {
    private int avatarType;
    private long avatarId;
    /**
     * Used only by type 5, where it sits in the file name between the folders and the lower half;
     * it stays 0 when the two-argument constructor is used.
     */
    private int subId;

    public AvatarInfo(int avatarType, long avatarId, int subId) {
        this.avatarType = avatarType;
        this.avatarId = avatarId;
        this.subId = subId;
    }

    /**
     * subId keeps its default of 0, so a type 5 address built from this object always has 0 in
     * that position.
     */
    public AvatarInfo(int avatarType, long avatarId) {
        this.avatarType = avatarType;
        this.avatarId = avatarId;
    }

    /**
     * Tests bit 31 of the id, which lies inside the lower 32 bits that also form the file name.
     */
    public boolean isUploaded() {
        return (avatarId & 0x80000000L) != 0;
    }

    /**
     * Empty means all of the lower 32 bits are zero, whatever the upper half holds.
     */
    private boolean isEmpty() {
        return (avatarId & 0xFFFFFFFFL) == 0;
    }

    public String buildUrl() {
        String url = null;

        if (avatarType == 1) {
            if (isEmpty()) {
                // special case
                url = AppConfig.avatarUrlFormat;
            } else {
                // A non-uploaded avatar uses only the low 24 bits as its file number, so bits 24
                // to 30 are dropped; for example, 0x123 gives 291.
                int id = (int) (avatarId & 0xFFFFFFL);
                if (isUploaded()) {
                    // folders from the 3-digit groups of the upper 32 bits, then {upper 32 bits}.{lower 32 bits}.jpg
                    int timeStampFrontPartInt = (int) (avatarId >> 32);
                    url = "http://avatar.media.example/avatar/user" + "/";

                    int timeStampFrontPart = timeStampFrontPartInt;
                    // Emits the lowest three-digit group first and stops before the leading group:
                    // 1234567 gives remainder 567, leaving 1234, then remainder 234, leaving 1, so
                    // "567/234/" is appended. A negative upper half skips the loop.
                    while (timeStampFrontPart >= 1000) {
                        int remainder = timeStampFrontPart % 1000;
                        timeStampFrontPart -= remainder;
                        timeStampFrontPart = timeStampFrontPart / 1000;
                        url += remainder + "/";
                    }

                    // The file name repeats the whole upper half and then the lower 32 bits read
                    // as unsigned, for example "1234567.42.jpg".
                    url += timeStampFrontPartInt + "." + (avatarId & 0xFFFFFFFFL) + ".jpg";
                } else {
                    // {id}.jpg
                    if (id != 0) {
                        url = "http://cdn.media.example/webmain/static/images/avatars/" + id + ".jpg";
                    }
                }
            }

        } else if (avatarType == 2) {
            url = "";

        } else if (avatarType == 3) {
            url = "http://avatar.media.example/avatar/channel" + "/";
            int timeStampFrontPartInt = (int) (avatarId >> 32);
            int timeStampFrontPart = timeStampFrontPartInt;
            while (timeStampFrontPart >= 1000) {
                int remainder = timeStampFrontPart % 1000;
                timeStampFrontPart -= remainder;
                timeStampFrontPart = timeStampFrontPart / 1000;
                url += remainder + "/";
            }
            long time = (avatarId & 0xFFFFFFFFL);
            // The folder path is built first but then discarded, so a zero lower half yields null
            // rather than a partial address.
            url = time == 0L ? null : url + timeStampFrontPartInt + "." + time + ".jpg";

        } else if (avatarType == 4) {
            url = "http://avatar.media.example/avatar/singer" + "/";

            int timeStampFrontPartInt = (int) (avatarId >> 32);
            int timeStampFrontPart = timeStampFrontPartInt;
            while (timeStampFrontPart >= 1000) {
                int remainder = timeStampFrontPart % 1000;
                timeStampFrontPart -= remainder;
                timeStampFrontPart = timeStampFrontPart / 1000;
                url += remainder + "/";
            }
            // There is no empty check here, so a zero lower half still produces a name ending in
            // ".0.jpg".
            url += timeStampFrontPartInt + "." + (avatarId & 0xFFFFFFFFL) + ".jpg";

        } else if (avatarType == 6) {
            url = "";

        } else if (avatarType == 5) {
            boolean isEmpty = (avatarId & 0xFFFFFFFFL) == 0;
            if (!isEmpty) {
                url = "http://avatar.media.example/avatar/subchannel" + "/";
                int timeStampFrontPart2 = (int) (avatarId >> 32);
                int timeStampFrontPart = timeStampFrontPart2;
                while (timeStampFrontPart >= 1000) {
                    int remainder = timeStampFrontPart % 1000;
                    timeStampFrontPart -= remainder;
                    timeStampFrontPart = timeStampFrontPart / 1000;
                    url += remainder + "/";
                }
                // The sub-channel address adds one more level: ".../{upper}/{subId}.{lower}.jpg".
                url += timeStampFrontPart2 + "/" + subId + "." + (avatarId & 0xFFFFFFFFL) + ".jpg";
            }

        } else if (avatarType == 7) {
            url = "";

        } else if (avatarType == 8) {
            // {top 16 bits}/{next 16 bits}.{lower 32 bits}.jpg
            boolean isEmpty = (avatarId & 0xFFFFFFFFL) == 0;
            if (!isEmpty) {
                url = "http://avatar.media.example/avatar/battle_system";
                // For example, id 0x0002000300000004 gives "/2/3.4.jpg".
                url += "/" + (int) (avatarId >> 48) + "/" + (int) ((avatarId >> 32) & 0xFFFF) + "." + (avatarId & 0xFFFFFFFFL) + ".jpg";
            }
        } else {
            url = "";
        }
        return url;
    }

}
