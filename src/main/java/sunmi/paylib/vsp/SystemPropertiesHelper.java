/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class,
 * logging and returning a fallback instead of throwing when the lookup fails.
 */
package sunmi.paylib.vsp;

import java.lang.reflect.Method;

/**
 * @ClassName SystemPropertiesHelper
 */
public final class SystemPropertiesHelper {

    /**
     * Any reflection failure returns defaultValue.
     */
    public static int getInt(String key, int defaultValue) {
        int result = defaultValue;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("getInt", String.class, int.class);
            get.setAccessible(true);
            // The method is static, so invoke takes null as receiver; the boxed Integer result is
            // unboxed by the cast.
            result = (int) get.invoke(null, key, defaultValue);
        } catch (Exception r) {
            r.printStackTrace();
        }
        return result;
    }

    public static String getString(String key) {
        String result = "";
        try {
            Class<?> systemProperties =
                    Class.forName("android.os.SystemProperties");
            Method get =
                    systemProperties.getMethod("get", String.class);
            get.setAccessible(true);
            Object serialObject = get.invoke(systemProperties, key);
            // A null or non-String result leaves result as the empty string, the same value any
            // reflection failure returns.
            if (serialObject != null && serialObject instanceof String) {
                result = (String) serialObject;
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
        return result;
    }
}
