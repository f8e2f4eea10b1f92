/*
 * Names communication channels and their fixed integer codes. The codes leave gaps (0 to 2, 10 to
 * 11, 20 to 22 and 50), so code needing the number must use getValue rather than ordinal.
 */
package com.sunmi.api.bean;

public enum EnumChannelValue {
    CHANNEL_AP_COM0(0),
    CHANNEL_AP_COM1(1),
    CHANNEL_AP_COM2(2),
    CHANNEL_AP_HOST(10),
    CHANNEL_AP_DEV(11),
    CHANNEL_SP_COM0(20),
    CHANNEL_SP_COM1(21),
    CHANNEL_SP_COM2(22),
    CHANNEL_AP_DAEMON(50);

    /**
     * The fixed channel code given in each constant's declaration.
     */
    private final int value;

    private EnumChannelValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
