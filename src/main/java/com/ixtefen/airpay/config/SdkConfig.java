/*
 * Process-wide mutable SDK settings: a test-mode flag, SDK id, version code and the environment
 * choice.
 */
package com.ixtefen.airpay.config;

public class SdkConfig {
    public static boolean testMode = false;
    public static Integer sdkId = 4103;
    public static int sdkVersionCode = 4353;

    public enum Environment2 {
        PRODUCTION,
        TEST
    }

}
