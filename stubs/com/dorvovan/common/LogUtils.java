/*
 * Stand-in for the XGD SDK's logger (com.dorvovan.common.LogUtils, not on any registry): formats
 * "{}" placeholders in order and writes to android.util.Log under the tag "XGD".
 */
package com.dorvovan.common;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "XGD";
    private static boolean debugEnable = true;

    private LogUtils() {
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void debug(String format, Object... args) {
        if (debugEnable) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while (arg < args.length && (at = format.indexOf("{}", from)) >= 0) {
            out.append(format, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }
}
