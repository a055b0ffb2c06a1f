// Stand-in for the game-platform SDK's locale helper (outside code no registry serves).
package com.zalsabex.sdk.helper;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The first locale of the context's configuration, else the JVM default. */
    public static Locale getDefaultLocale(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
