/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): system property access, through android.os.SystemProperties (Robolectric keeps them per test).
 */
package com.dorvovan.oaf.apiv3;

import android.os.SystemProperties;

public final class Utils {
    private Utils() {
    }

    public static String getProperty(String key) {
        return SystemProperties.get(key, "");
    }

    public static String getProperty(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getPropertyInt(String key) {
        return SystemProperties.getInt(key, 0);
    }

    public static boolean setProperty(String key, String value) {
        try {
            SystemProperties.set(key, value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
