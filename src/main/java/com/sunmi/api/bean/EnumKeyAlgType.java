package com.sunmi.api.bean;

/**
 * Key Algorithm Type
 * */
public enum EnumKeyAlgType {
    ALGTYPE_TDES(0), /** 3DES: 0 */
    ALGTYPE_AES(1), /** AES: 1 */
    ALGTYPE_SM1(0x20), /** SM1: 32 */
    ALGTYPE_SM4(0x21), /** SM4: 33 */
    /**
     * From here on each value is the ASCII code of the letter in its comment; 0x41 is 'A'.
     */
    SEC_KA_AES(0X41), /** AES: A */
    SEC_KA_DEA(0X44), /** DEA: D */
    SEC_KA_ELLIPTIC_CURVE(0X45), /** ELLIPTIC CURVE: E */
    SEC_KA_HMAC_SHA_1(0X48), /** HMAC-SHA-1: H */
    SEC_KA_RSA(0X52), /** RSA: R */
    SEC_KA_DSA(0X53), /** DSA: S */
    SEC_KA_TDEA(0X54), /** TDEA: T */
    SEC_KA_SM4(0X4D); /** SM4: M */

    private final int value;

    EnumKeyAlgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
