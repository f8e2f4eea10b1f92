/*
 * Pairs a Context with the platform API level, read from Build.VERSION.SDK_INT when each instance
 * is created.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Build;

public final class SdkVersionContext {
    /**
     * Fixed per instance and never refreshed after construction.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public final Context context;

    public SdkVersionContext(Context context) {
        this.context = context;
    }
}
