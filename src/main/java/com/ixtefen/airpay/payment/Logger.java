/*
 * Writes exceptions to the Android log, but only while AirPayConfig.logEnabled is set; entries are
 * tagged with the SDK version.
 */
package com.ixtefen.airpay.payment;

import android.util.Log;

import com.ixtefen.airpay.AirPayConfig;
import com.ixtefen.airpay.SharedAirPayLauncher;
import com.ixtefen.airpay.config.SdkConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    private static String emptyTag = "";
    public static String TAG = "com.ixtefen.airpay.sdk" + "[" + SharedAirPayLauncher.getSdkVersion() + "]";
    private static boolean isProduction = AirPayConfig.getEnvironment() == SdkConfig.Environment2.PRODUCTION;

    public static void logException(Exception e) {
        if(!AirPayConfig.logEnabled) return;
        StackTraceElement[] trace = e.getStackTrace();
        int index = -1;
        // Finds the first frame of a method named e and logs only the frame after it, its caller,
        // as one "at Class.method(File.java:line)" line; with no such frame the full stack trace
        // is logged.
        for(int i = 0; i < trace.length; i++) {
            if(trace[i].getMethodName().compareTo("e") == 0) {
                index = i + 1;
                 break;
            }
        }
        if(index >= 0) {
            String fullname = trace[index].getClassName();
            // The text after the last dot, e.g. a.b.Foo gives Foo, used as the file name.
            String simplename = fullname.substring(fullname.lastIndexOf(".") + 1);
            String show = "at " + fullname + "." + trace[index].getMethodName() + "(" + simplename + ".java:" + String.valueOf(trace[index].getLineNumber()) + ")";
            Log.e( TAG + " position", show);
        } else {
            StringWriter error = new StringWriter();
            e.printStackTrace(new PrintWriter(error));
            Log.e(TAG, error.toString());
        }
    }
}
