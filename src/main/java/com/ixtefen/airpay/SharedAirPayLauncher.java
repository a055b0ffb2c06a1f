/*
 * Provides one lazily created launcher and the public entry point for starting payments. All
 * checks and the launch are delegated to the inherited startPayment; the only change is default
 * version information when the caller passes none. Environment changes are forwarded to the static
 * AirPayConfig, so they affect every launcher, not just this one.
 */
package com.ixtefen.airpay;

import android.content.Context;
import com.ixtefen.airpay.config.SdkConfig;
import com.ixtefen.airpay.config.VersionInfo;
import com.ixtefen.airpay.payment.UniqueId;

/**
 * An AirPayLauncher instance that allows the caller of the AirPay SDK to specify
 * the AirPay version and its integration dependencies.
 */
public final class SharedAirPayLauncher extends AirPayLauncher {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static SharedAirPayLauncher instance = null;
    private SharedAirPayLauncher(int appType, String appName) {
        super(appType, appName);
    }
    /**
     * Returns the shared launcher instance, creating it on first use.
     */
    public static SharedAirPayLauncher getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SharedAirPayLauncher.class) {
                if (instance == null) {
                    // Created with app type -1 and an empty app name, so the app_name extra sent
                    // with every payment is empty.
                    instance = new SharedAirPayLauncher(-1, "");
                }
            }
        }
        return instance;
    }

    /**
     * Sets the payment environment.
     */
    public static void setEnvironment(SdkConfig.Environment2 environment) {
        // The environment is static, so this changes package names and accepted signatures for all
        // later payments.
        AirPayConfig.setEnvironment(environment);
    }

    /**
     * Can be described as the entry point for initiating a payment transaction.
     *
     * @param context the context of the merchant client that initiated payment
     * @param paymentUrl the URL used to enter AirPay.
     * @param callbackActivityName activity class name that receives callback after AirPay sends the payment result.
     * @param paymentId the payment ID passed to AirPay with the payment request.
     * @param versionInfo version of AirPay app used to process payment. If null, the default version in use is used.
     * @return either:
     * 1 => the payment was started successfully OR
     * 100 => the AirPay app is not installed OR
     * 101 => the version of the app isn't up-to-date OR
     * 103 => the signature of the installed app does not match what is in the public key list
     */
    @Override
    public int startPayment(Context context, String paymentUrl, String callbackActivityName,
                            UniqueId paymentId, VersionInfo versionInfo) {
        // Defaulting here means the base class always receives non-null versionInfo, so
        // air_sdk_extra_data is always attached and the minimum comes from this object rather than
        // the base fallback.
        if (versionInfo == null) {
            // if none provided, just use the hardcoded values
            versionInfo = new VersionInfo(7, 171);
        }
        return super.startPayment(context, paymentUrl, callbackActivityName, paymentId, versionInfo);
    }


}
