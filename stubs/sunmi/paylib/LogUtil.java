package sunmi.paylib;

import android.util.Log;

/** Stand-in for the pay library's log helper (vendor SDK, absent here): writes to the Android log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
