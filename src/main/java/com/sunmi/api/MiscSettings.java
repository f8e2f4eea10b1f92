/*
 * Looks up the "SunmiSpManager" binder service through the hidden
 * android.os.ServiceManager.getService by reflection, then wraps it in an ISunmiSpManager proxy.
 * It returns null if reflection fails or no proxy is obtained after the retries.
 */
package com.sunmi.api;

import android.os.IBinder;
import android.os.SystemClock;

import com.sunmi.aidl.ISunmiSpManager;

import java.lang.reflect.Method;

public class MiscSettings {
    public MiscSettings() {}
    public static ISunmiSpManager getSpManager() {
        Class<?> mSmClass;
        Method method;
        IBinder rawBinder = null;
        int time = 0;
        ISunmiSpManager m_spManager = null;
        try {
            mSmClass = Class.forName("android.os.ServiceManager");
            method = mSmClass.getMethod("getService", String.class);
            // getService is static, so the Class object passed as the receiver is ignored by
            // Method.invoke.
            rawBinder = (IBinder) method.invoke(mSmClass, "SunmiSpManager");
        } catch (Exception e) {
            e.printStackTrace();
            return m_spManager;
        }
        // 最多尝试4次
        do {
            m_spManager = ISunmiSpManager.Stub.asInterface(rawBinder);
            if (m_spManager != null)
                break;
            SystemClock.sleep(100);
            try {
                rawBinder = (IBinder) method.invoke(mSmClass, "SunmiSpManager");
            } catch (Exception e) {
                e.printStackTrace();
                return m_spManager;
            }
        } while (++time <= 3);
        return m_spManager;
    }
}
