/*
 * Forwards the POS SDK's debug and error messages to Android's Log under the caller's tag.
 */
package com.calmeza.pos.sdk;

import android.util.Log;

/**
 * The POS SDK's log.
 */
public final class PosLog {
    private PosLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
