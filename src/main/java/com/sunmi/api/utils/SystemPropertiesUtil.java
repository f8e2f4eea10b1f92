package com.sunmi.api.utils;

import java.lang.reflect.Method;

/**
 * Calls android.os.SystemProperties through reflection. Every failure is logged and replaced by a
 * fallback value.
 */
public final class SystemPropertiesUtil {

    private SystemPropertiesUtil() {
        // Throwing here also stops creation of instances through reflection.
        throw new AssertionError();
    }

    /**  Gets the value of the system property key-value pair command  */
    public static String get(String key) {
        String s = null;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            // Returns null if the class or method cannot be reached.
            s = (String) get.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**  Gets the value of the system property key-value pair command  */
    public static String get(String key, String defaultValue) {
        // If reflection fails the result is defaultValue.
        String s = defaultValue;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get",String.class, String.class);
            get.setAccessible(true);
            s = (String) get.invoke(null, key,defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**  Gets the value of the system property key-value pair command  */
    public static int getInt(String key, int defaultValue) {
        // If reflection fails the result is defaultValue.
        int i = defaultValue;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getDeclaredMethod("getInt", String.class, int.class);
            getInt.setAccessible(true);
            i = (int) getInt.invoke(null, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static long getLong(String key, long defaultValue) {
        // If reflection fails the result is defaultValue.
        long i = defaultValue;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getDeclaredMethod("getLong", String.class,long.class);
            getInt.setAccessible(true);
            i = (long) getInt.invoke(null, key,defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


    /**  Gets the value of the system property key-value pair command  */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // If reflection fails the result is defaultValue.
        boolean z = defaultValue;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getDeclaredMethod("getBoolean", String.class, boolean.class);
            getInt.setAccessible(true);
            z = (boolean) getInt.invoke(null, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    /**  Sets the value of the key-value pair command for the system property  */
    public static void set(String key, String value) {
        // A failed write is only logged, so callers cannot tell whether the value was stored.
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method set = SystemProperties.getDeclaredMethod("set", String.class, String.class);
            set.setAccessible(true);
            set.invoke(null, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the runnable for property change notices; a failed registration is only logged.
     */
    public static void addChangeCallback(Runnable runnable) {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method set = SystemProperties.getDeclaredMethod("addChangeCallback", Runnable.class);
            set.setAccessible(true);
            set.invoke(null, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
