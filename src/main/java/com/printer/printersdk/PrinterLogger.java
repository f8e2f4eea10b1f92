/*
 * Forwards log calls to android.util.Log with "PrinterSdk-" put before the tag, and drops them
 * while PrinterConfigs.CONFIG_LOG_SUPPORT is false.
 */
package com.printer.printersdk;

import android.util.Log;

/**
 * 基于android的log类
 */
public class PrinterLogger {
    /**
     * Joined to every tag, e.g. tag "BluetoothPrinterHelper" is logged as
     * "PrinterSdk-BluetoothPrinterHelper".
     */
    private static final String PRE = "PrinterSdk-";

    public static void v(String tag, String msg) {
        if (PrinterConfigs.CONFIG_LOG_SUPPORT) {
            Log.v(PRE + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (PrinterConfigs.CONFIG_LOG_SUPPORT) {
            Log.d(PRE + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (PrinterConfigs.CONFIG_LOG_SUPPORT) {
            Log.i(PRE + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (PrinterConfigs.CONFIG_LOG_SUPPORT) {
            Log.w(PRE + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PrinterConfigs.CONFIG_LOG_SUPPORT) {
            Log.e(PRE + tag, msg);
        }
    }
}
