/*
 * Carries a device error code and a magnetic card module value in public fields, with StatusType
 * naming the three known status values.
 */
package com.jaltedex.smartpos.bean;

public final class DeviceStatus {
    public int errorCode;
    public int magcardModule;

    public static interface StatusType {
        int NORMAL = 0;             ///< device is running normally
        int ERROR = 1;              ///< device occur error
        int MODULE_NOT_EXIST = 255; ///< device not exist
    }

    /**
     * Only errorCode is checked; a new instance holds 0 and so reports success.
     */
    public boolean isSuccessful() {
        if (errorCode == StatusType.NORMAL) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "DeviceStatus{" +
                "errorCode=" + errorCode +
                ", magcardModule=" + magcardModule +
                '}';
    }
}
