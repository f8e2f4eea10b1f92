package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's KeyInfo: what the PIN pad holds in a key slot. */
public class KeyInfo {
    private final byte keyType;
    private final byte keyIndex;
    private final short keyLen;
    private final byte[] KCV;
    private final byte[] KSN;

    public KeyInfo(byte keyType, byte keyIndex, short keyLen, byte[] KCV, byte[] KSN) {
        this.keyType = keyType;
        this.keyIndex = keyIndex;
        this.keyLen = keyLen;
        this.KCV = KCV;
        this.KSN = KSN;
    }

    public byte getKeyType() {
        return keyType;
    }

    public byte getKeyIndex() {
        return keyIndex;
    }

    public short getKeyLen() {
        return keyLen;
    }

    public byte[] getKCV() {
        return KCV;
    }

    public byte[] getKSN() {
        return KSN;
    }
}
