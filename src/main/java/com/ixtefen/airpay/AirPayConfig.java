/*
 * Holds static settings the launcher reads: the environment that picks package names and accepted
 * signatures, older version codes accepted below the minimum, and debug and logging flags.
 */
package com.ixtefen.airpay;

import com.ixtefen.airpay.config.SdkConfig;

/**
 * Stores the launch configuration for performing payment:
 * the environment of the AirPay app package (test/production),
 * trusted version codes, and debug/logging toggles.
 */
public class AirPayConfig {

    /**
     * Consulted only when the installed version is below the minimum; while empty, no older
     * version is accepted.
     */
    public static final int[] trustedVersionCodes = new int[] {
    };

    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;

    private static SdkConfig.Environment2 environment = SdkConfig.Environment2.TEST;

    public static SdkConfig.Environment2 getEnvironment() {
        return environment;
    }

    public static void setEnvironment(SdkConfig.Environment2 environment2) {
        AirPayConfig.environment = environment2;
    }
}
