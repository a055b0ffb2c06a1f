/*
 * Launches the payment app that matches a payment URL's region and the configured environment,
 * after checking that app. startPayment derives the region, then runs the install, signature and
 * version checks in that order and returns the first failing code. Only after all three pass does
 * it build the launch intent with the request extras. The package name and the accepted signature
 * hashes both depend on the static environment in AirPayConfig, so the environment set before a
 * payment decides which app is checked and launched. Subclasses supply the app type and name
 * through the protected constructor.
 */
package com.ixtefen.airpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import com.ixtefen.airpay.config.SdkConfig;
import com.ixtefen.airpay.config.VersionInfo;
import com.ixtefen.airpay.payment.AirPayLinks;
import com.ixtefen.airpay.payment.UniqueId;

/**
 * An Intent/deep link launcher that starts the process of performing an AirPay payment.
 * For detailed dependencies on library, check how the subclasses call the super constructor:
 * {@link #AirPayLauncher(int, String)}
 */
public class AirPayLauncher {

    protected String appName;
    protected int appType;

    /**
     * Creates a launcher with the given app type and app name;
     * the app name is sent to AirPay with each payment request.
     */
    protected AirPayLauncher(int appType, String appName) {
        this.appType = appType;
        this.appName = appName;
    }


    protected int startPayment(Context context, String paymentUrl,
                            String callbackActivityName, UniqueId paymentId, VersionInfo versionInfo) {
        // The region picks the package name, and every later check and the launch reuse it, so all
        // of them target the same app.
        int region = AirPayLinks.getRegionFromUrl(paymentUrl);
        // Checks run install, then signature, then version, so the caller gets the first failing
        // reason; an old install with an unknown signature reports 103, not 101.
        if (!isInstalled(context, region)) return 100;
        if (!hasValidSignature(context, region)) return 103;
        // Without versionInfo the minimum falls back to 171; an install below the minimum still
        // passes if its code is listed in trustedVersionCodes.
        if (!hasMinVersion(context, region, versionInfo != null ? versionInfo.getMinVersion() : 171)) return 101;
        // create the intent such that the corresponding AirPay app fits the payment request url (right app for right environment)
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(getPackageName(region));
        launchIntent.putExtra("landing_url", paymentUrl);
        launchIntent.putExtra("order_source", 2);
        // paymentId must be non-null, because getValue is called on it without a check.
        launchIntent.putExtra("airpay_request", paymentId.getValue());
        launchIntent.putExtra("app_name", appName);
        // Identifies the calling app by its package name, alongside the callback activity name
        // sent next.
        launchIntent.putExtra("air_third_app_package_name", context.getPackageName());
        launchIntent.putExtra("airpay_callback_activity", callbackActivityName);
        launchIntent.putExtra("payment_start_time", System.currentTimeMillis());
        // store the details of the extra in SDK into extra data
        if (versionInfo != null) {
            launchIntent.putExtra("air_sdk_extra_data", versionInfo.toJson());
        }
        // NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP reuses an
        // existing instance of the target activity and clears the activities above it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
        // 1 is returned only after startActivity; every failure path above returns 100, 103 or 101
        // instead.
        return 1;
    }

    /**
     * Checks whether the corresponding AirPay app to the payment url is installed.
     */
    public static boolean isInstalled(Context context, int region) {
        PackageManager manager = context.getPackageManager();
        boolean isAirPayInstalled;
        try {
            // Flags 0 only tests that the package exists; NameNotFoundException is the sole
            // not-installed signal.
            manager.getPackageInfo(getPackageName(region), 0);
            isAirPayInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAirPayInstalled = false;
        }
        return isAirPayInstalled;
    }

    /**
     * Checks if the app has a proper signature: all of its signatures must
     * match one of the trusted hash codes.
     */
    public static boolean hasValidSignature(Context context, int region) {
        try {
            PackageInfo installedPackageInfo = context.getPackageManager().getPackageInfo(getPackageName(region), PackageManager.GET_SIGNATURES);
            Signature[] newSign = installedPackageInfo.signatures;
            // A null or empty signature array is treated as invalid.
            if (newSign != null && newSign.length > 0) {
                // Passes if, for some trusted hash, every signature of the package has that hash;
                // a package with two signatures of different hashes never passes, since no single
                // value matches both.
                for (int trustedSignature : getTrustedSignatures()) {
                    boolean hasSame = true;
                    for (Signature signature : newSign) {
                        if (signature.hashCode() != trustedSignature) {
                            hasSame = false;
                            break;
                        }
                    }
                    if (hasSame) return true;
                }
                return false;
            } else {
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A package missing at this point counts as invalid instead of throwing.
            return false;
        }
    }

    /**
     * Checks whether the corresponding AirPay app to the payment url is up to date.
     * An older installed version is accepted only if it is listed in AirPayConfig.trustedVersionCodes.
     */
    private boolean hasMinVersion(Context context, int region, int minVersion) {
        int installedVersionCode = getVersionCode(context, region);
        // With minVersion 171, an installed 170 passes only if 170 is in trustedVersionCodes,
        // while 171 or higher passes directly.
        if (installedVersionCode < minVersion) {
            for (int trustedVersionCode : AirPayConfig.trustedVersionCodes) {
                if (trustedVersionCode == installedVersionCode) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the version code of the corresponding AirPay app to the payment url.
     * If the app is not installed, then the code is 0 (because there is no app).
     */
    private static int getVersionCode(Context context, int region) {
        PackageManager manager = context.getPackageManager();
        int versionCode;
        try {
            versionCode = manager.getPackageInfo(getPackageName(region), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is below any positive minimum, so a missing app fails the version check unless 0
            // is listed as trusted.
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * There are different package IDs depending on which AirPay app, which region.
     * And whether it's test environment.
     */
    private static String getPackageName(int region) {
        // Region 2 switches to a different base name, and any non-production environment appends
        // the internal suffix; for example, region 2 under TEST gives the region-2 name plus
        // .internal.
        String packageName = "com.beeasy.airpay";
        if (region == 2) packageName = "com.beeasy.toppay";
        if (AirPayConfig.getEnvironment() != SdkConfig.Environment2.PRODUCTION) packageName += ".internal";
        return packageName;
    }

    /**
     * Returns the hash codes of the signatures accepted for the AirPay app
     * in the current environment.
     */
    private static int[] getTrustedSignatures() {
        boolean isliveenv = AirPayConfig.getEnvironment() == SdkConfig.Environment2.PRODUCTION;
        // Production accepts one hash; other environments also accept that same hash plus one
        // more, so a production-signed build also passes outside production.
        return isliveenv ?
                    new int[] {
                            971237025
                    }:new int[]{
                            -301155783,
                            971237025
                    };
    }

    /**
     * Returns the version of this SDK.
     */
    public static String getSdkVersion() {
        return "1.0.2";
    }
}
