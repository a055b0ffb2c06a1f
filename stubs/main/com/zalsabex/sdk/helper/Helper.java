// Stand-in for the game-platform SDK's helper (outside code no registry serves).
package com.zalsabex.sdk.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Helper {
    /** Manifest meta-data key of the app's platform id. */
    public static final String APP_ID_KEY = "com.zalsabex.sdk.ApplicationId";

    private Helper() {
    }

    /** The app id from the manifest's application meta-data, or null when it has none. */
    public static String getMetaDataAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(APP_ID_KEY);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
