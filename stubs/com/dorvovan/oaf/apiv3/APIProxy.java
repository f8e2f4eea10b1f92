/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): hands out the one
 * DeviceEngine of the process.
 */
package com.dorvovan.oaf.apiv3;

import android.content.Context;

public final class APIProxy {
    private static DeviceEngine engine;

    private APIProxy() {
    }

    public static synchronized DeviceEngine getDeviceEngine(Context context) {
        if (engine == null || engine.context != context.getApplicationContext()) {
            engine = new DeviceEngine(context.getApplicationContext());
        }
        return engine;
    }

    /** Stand-in only: forget the engine and its devices' state (a new terminal). */
    public static synchronized void reset() {
        engine = null;
    }
}
