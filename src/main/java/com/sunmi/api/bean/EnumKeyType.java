/*
 * Maps each key usage constant to a fixed int code, stored once in the constructor and returned
 * unchanged by getValue; the enum offers no lookup from a code back to a constant.
 */
package com.sunmi.api.bean;

/**
 * The key usage type is as follows:
 * SEC_KU_BDK->B[42]
 */
public enum EnumKeyType {
    SEC_KU_BDK(0x4230),
    SEC_KU_DUKPT_INIT_KEY(0x4231),
    SEC_KU_DATA_KEY(0x4430),
    SEC_KU_MASTER_KEY(0x4B30),
    SEC_KU_KBPK(0X4B31),
    SEC_KU_MAC_KEY(0X4D5A),
    SEC_KU_PIN_KEY(0X5030),
    SEC_KU_DATA_ACCOUNT_KEY(0X6461),
    SEC_KU_RSA_KPK(0x4B33),
    SEC_KU_RSA_KEK(0x4431);

    private final int value;

    EnumKeyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
