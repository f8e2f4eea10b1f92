package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's RSARecoverInfo: data recovered with an RSA key. */
public class RSARecoverInfo {
    private final byte[] data;
    private final byte[] keyInfo;

    public RSARecoverInfo(byte[] data, byte[] keyInfo) {
        this.data = data;
        this.keyInfo = keyInfo;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKeyInfo() {
        return keyInfo;
    }
}
