/*
 * Holds shared values as static fields with no behaviour of its own: byte strings, format
 * patterns, counts, a port and account strings. Only the ByteString fields are final; every other
 * field is a mutable static that any code can reassign for the whole process.
 */
package com.ixtefen.android.talktalk.application;

import java.util.Locale;

import okio.ByteString;

public class AppConstants {
	
	public static final ByteString emptyBytes = ByteString.of(new byte[]{});
	public static final ByteString emptyPayload = ByteString.of(new byte[]{});
	public static final ByteString tagBytes = ByteString.of(new byte[]{'T', 'W'});
	/**
	 * Refers to the same instance as emptyBytes, not a separate copy.
	 */
	public static final ByteString defaultBytes = emptyBytes;
	public static String emptyString = "";
	public static Locale defaultLocale = new Locale("", "");
	/**
	 * Format pattern with one %s argument; the two patterns below each take two integer arguments,
	 * by position.
	 */
	public static String avatarUrlFormat = "http://cdn.app.example/talktalk/talktalk_android/img/%s/avatar_normal_icon_s.png";
	public static String joinUrlFormat = "http://t.app.example/join/%1$d/%2$d";
	public static String shareUrlFormat = "http://t.app.example/join/%1$d/%2$d";
	public static int retryCount = 3;
	public static int batchSize = 4;
	public static String apiVersion = "1";
	public static int serverPort = 12148;
	public static int pageSize = 4;
	public static String guestUsername = "guest!@#$";
	public static String guestPassword = "guest!@#$";
	public static String htmlPrefix = "<html>";

}
