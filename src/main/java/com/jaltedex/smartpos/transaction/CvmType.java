package com.jaltedex.smartpos.transaction;

/**
 * CVM type values
 */

public final class CvmType {
    /**
     * CVM Type 1: Online PIN
     */
    public static final int CVM_TYPE_ONLINE_PIN = 0x10;

    /**
     * CVM Type 2: Offline PIN
     */
    public static final int CVM_TYPE_OFFLINE_PIN = 0x20;

    /**
     * Constants only, so the private constructor keeps the class from being instantiated.
     */
    private CvmType() {
    }
}
