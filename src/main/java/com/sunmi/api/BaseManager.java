/*
 * Base for the managers: loading this class loads the JNI library sunmiapijni, and also
 * smextdevjni when ro.sunmi.extdev reads 1. getInstance fetches instances from SingletonManager.
 */
package com.sunmi.api;

import com.sunmi.api.utils.SystemPropertiesUtil;

public abstract class BaseManager {

    static {
        System.loadLibrary("sunmiapijni");
        int extdev_supported = SystemPropertiesUtil.getInt("ro.sunmi.extdev", 0);
        if (extdev_supported == 1) {
            System.loadLibrary("smextdevjni");
        }
    }

    private static final String TAG = "BaseManager";

    protected static <T extends BaseManager> T getInstance(Class<T> clazz) {
        return (T) SingletonManager.getObjectInstance(clazz);
    }

}
