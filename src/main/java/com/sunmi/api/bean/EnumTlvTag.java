/*
 * Pairs each TLV tag constant with a fixed int code and offers a reverse lookup from code to
 * constant.
 */
package com.sunmi.api.bean;

/**
 * TLV TAG description
 */
public enum EnumTlvTag {
    TAG_PACKAGE(0xDF80),
    TAG_CERT(0xDF90),
    TAG_RSA_PVK(0xDF91),
    TAG_RSA_PUK(0xDF92),
    TAG_RSA_MODULE_LEN(0xDF93),
    TAG_RSA_EXP_LEN(0xDF94),
    TAG_DER_X509_CERT(0xDFA0),
    TAG_APACS(0xDFB0),
    TAG_APACS_MACID(0xDFB1),
    TAG_APACS_PINID(0xDFB2),
    TAG_APACS_BA(0xDFB3),
    TAG_CIPHER_PUB(0xDFC0),
    TAG_SM2_PVK(0xDFD0),
    TAG_SM2_PUK(0xDFD1),
    TAG_ECC_PVK(0xDFE0),
    TAG_ECC_PUK(0xDFE1),
    TAG_ECC_KEYLEN(0xDFE2),
    TAG_KEY_VARIANT_XOR(0xE001),
    TAG_INDEX(0xDFF1),
    TAG_OTHER(Integer.MAX_VALUE);
    private final int value;

    EnumTlvTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the generated valueOf(String); scans the constants in declaration order and falls
     * back to TAG_OTHER for any unmatched code, so 0x1234 yields TAG_OTHER and never null.
     */
    public static EnumTlvTag valueOf(int value) {
        for (EnumTlvTag type : EnumTlvTag.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return TAG_OTHER;
    }
}
