package com.dorvafen.spiralis.sys.enums;

/**
 * Location modes; getMode is Android's Settings.Secure location mode.
 */
public enum ELocationModeSP {
    DEVICE_ONLY(1),
    LOW_POWER_CONSUMPTION(2),
    HIGH_PRECISION(3);

    private final int value;

    ELocationModeSP(int value) {
        this.value = value;
    }

    public int getMode() {
        return value;
    }
}
