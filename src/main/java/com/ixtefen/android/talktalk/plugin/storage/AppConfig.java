/*
 * Holds static, process-wide configuration values: server and CDN URL formats, client, platform
 * and app identifiers, a length limit, guest secret values and a few fixed okio byte strings.
 * Non-final fields such as region and fileStoreUrl can be reassigned at run time.
 */
package com.ixtefen.android.talktalk.plugin.storage;

import java.util.Locale;

public class AppConfig {
    public static final okio.ByteString emptyBytes = okio.ByteString.of(new byte[]{
    });

    public static final okio.ByteString emptyBytesAlt = okio.ByteString.of(new byte[]{

    });

    public static String lobbyAddress;
    public static final okio.ByteString twBytes = okio.ByteString.of(new byte[]{
            84, 87
    });

    public static final okio.ByteString defaultBytes = emptyBytes;

    public static String fileStoreUrl = "http://filestore.example:8081/file/";

    public static String region = "";

    public static Locale emptyLocale = new Locale("", "");

    /**
     * Takes one %s argument. The join and share formats each take two integers, as %1$d and %2$d.
     */
    public static String avatarUrlFormat = "http://cdn.example/talktalk/talktalk_android/img/%s/avatar_normal_icon_s.png";

    public static String joinUrlFormat = "http://join.example/join/%1$d/%2$d";

    public static String shareUrlFormat = "http://join.example/join/%1$d/%2$d";

    public static int clientType = 4;

    public static int maxLength = 14;

    public static String apiVersion = "1";

    public static int appId = 12121;

    public static int platformId = 4;
    public static String guestSecret = "GUEST_SECRET_PLACEHOLDER";

    public static String guestSecretKey = "GUEST_SECRET_PLACEHOLDER";

    public static String htmlPrefix = "<html>";
}
