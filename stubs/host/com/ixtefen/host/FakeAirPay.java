// Stand-in for the AirPay app on the device (the host has none installed). Only a test's own call
// installs it: a package under the name the launcher looks for (TEST environment, region 1), with a
// launcher activity and a current version, signed with a plainly made-up certificate that the
// launcher's signature check does NOT accept: a launch is refused, as on a device with an
// unofficial copy. Tests of what follows a payment begin behind that check: answer() builds the
// result AirPay would send back, which the test hands to the app's own handler itself.
package com.ixtefen.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import com.ixtefen.pay.android.AirpayPaymentHandler;

import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

public final class FakeAirPay {
    private static final String PACKAGE = "com.beeasy.airpay.internal";
    /** Made up; not the app maker's certificate, and not accepted by the launcher. */
    private static final byte[] CERTIFICATE = "made-up certificate of the fake AirPay".getBytes(StandardCharsets.US_ASCII);

    private FakeAirPay() {
    }

    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = 200;
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        // Robolectric's ShadowPackageManager only records the package and its launcher resolve
        // entry in the test's simulated PackageManager, so only lookups through that
        // PackageManager see this app.
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = PACKAGE;
        main.activityInfo.name = PACKAGE + ".MainActivity";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), main);
    }

    /** AirPay's answer to a payment: the request id it was given, the merchant's order, a status. */
    public static Intent answer(int requestId, String orderId, int status) {
        return new Intent().putExtra("airpay_request", requestId)
                .putExtra("order_staus", status)
                .putExtra("air_pay_merchant_order_id", orderId);
    }

    /** The request id the handler kept for its last payment (a random id that only AirPay is told). */
    public static int requestId(Object handler) throws ReflectiveOperationException {
        Field field = AirpayPaymentHandler.class.getDeclaredField("requestId");
        field.setAccessible(true);
        return field.getInt(handler);
    }
}
