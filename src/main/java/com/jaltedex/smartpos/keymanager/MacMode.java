/*
 * Integer codes for MAC modes; M2 is 1 and M1 is 2, not name order.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Class of mac mode. [M1/M2/ISO8583]
 */
public final class MacMode {
    public static final int MAC_MODE_ISO9797_1_M1 = 0x02;
    public static final int MAC_MODE_ISO9797_1_M2 = 0x01;
    public static final int MAC_MODE_ISO8583 = 0x03;

    private MacMode() {
    }
}
