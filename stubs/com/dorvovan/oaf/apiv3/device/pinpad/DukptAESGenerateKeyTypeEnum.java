/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): PIN pad setting,
 * the DUKPT key type; its value is the driver's key type code.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DukptAESGenerateKeyTypeEnum {
    DUKPT_MODE_KEY_TYPE_2TDEA(0), DUKPT_MODE_KEY_TYPE_3TDEA(1), DUKPT_MODE_KEY_TYPE_AES128(2),
    DUKPT_MODE_KEY_TYPE_AES192(3), DUKPT_MODE_KEY_TYPE_AES256(4);

    private final int value;

    DukptAESGenerateKeyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
