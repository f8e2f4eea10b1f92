/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): a mode of the external customer display, sent to the driver as its value.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

public enum ExtendLcdAdWorkingModeEnum {
    ;

    private final int value;

    ExtendLcdAdWorkingModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
