package br.com.brariren.util;

import android.os.SystemProperties;

/**
 * Reads the terminal's system properties (persist.sys.printer.type, persist.sys.printer.cutmode).
 */
public final class MatrizProperty {
    private MatrizProperty() {
    }

    public static String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
