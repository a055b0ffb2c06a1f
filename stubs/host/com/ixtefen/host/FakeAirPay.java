// Stand-in for the AirPay app on the device (the host has none installed). Only a test's own call
// installs it: a package under the name the launcher looks for (TEST environment, region 1), with a
// launcher activity, a current version and a certificate the launcher's signature check accepts.
// answer() is what the app sends back to the calling activity when the user leaves it.
package com.ixtefen.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public final class FakeAirPay {
    public static final String PACKAGE = "com.beeasy.airpay.internal";
    /** A made-up certificate whose hash is one the launcher trusts. */
    private static final byte[] CERTIFICATE = {-1, 4, 2, -15, 14, 4, 12};

    private FakeAirPay() {
    }

    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = 200;
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = PACKAGE;
        main.activityInfo.name = PACKAGE + ".MainActivity";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), main);
    }

    /** The app's answer to a launch: the request id it was given, the order of its landing URL, a status. */
    public static Intent answer(Context context, Intent launch, int status) {
        String orderId = Uri.parse(launch.getStringExtra("landing_url")).getQueryParameter("order_id");
        return new Intent().setClassName(context, launch.getStringExtra("airpay_callback_activity"))
                .putExtra("airpay_request", launch.getIntExtra("airpay_request", -1))
                .putExtra("order_staus", status)
                .putExtra("air_pay_merchant_order_id", orderId);
    }
}
