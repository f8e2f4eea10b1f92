package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's RSAPinKey: the card's RSA key that enciphers an offline PIN. */
public class RSAPinKey {
    private int modulusLen;
    private byte[] modulus;
    private byte[] exponent;
    private byte[] iccRandom;

    public void setModulusLen(int modulusLen) {
        this.modulusLen = modulusLen;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setIccRandom(byte[] iccRandom) {
        this.iccRandom = iccRandom;
    }
}
