package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPedKeyType: each key type with the byte code the PIN pad files it under. */
public enum EPedKeyType {
    TLK(0x01), TMK(0x02), TPK(0x03), TAK(0x04), TDK(0x05), TIK(0x10), TAESK(0x20),
    AES_TMK(0x21), AES_TPK(0x22), AES_TAK(0x23), AES_TIK(0x24), AES_TCHDK(0x25), PPAD_TPK(0x30),
    SM2_PVT_KEY(0x40), SM2_PUB_KEY(0x41), SM4_TMK(0x42), SM4_TPK(0x43), SM4_TAK(0x44), SM4_TDK(0x45);

    private final byte code;

    EPedKeyType(int code) {
        this.code = (byte) code;
    }

    public byte getPedkeyType() {
        return code;
    }
}
