/*
 * Mutable holder describing one key for the PED. No setter checks a value or ties keyLenSP to the
 * other fields.
 */
package br.com.calmeza.ped;

/**
 * A key to write into the PED: type, index, length, check value and KSN.
 */
public class SPKeyInfo {

    /**
     * keyTypeSP and keyIndexSP are signed bytes, so an index of 200 cast to byte reads back as -56
     * unless masked with & 0xFF.
     */
    private byte keyTypeSP;
    private byte keyIndexSP;
    private short keyLenSP;
    private byte[] kcvSP;
    private byte[] ksnSP;

    public byte getKeyTypeSP() {
        return keyTypeSP;
    }

    public void setKeyTypeSP(byte keyTypeSP) {
        this.keyTypeSP = keyTypeSP;
    }

    public byte getKeyIndexSP() {
        return keyIndexSP;
    }

    public void setKeyIndexSP(byte keyIndexSP) {
        this.keyIndexSP = keyIndexSP;
    }

    public short getKeyLenSP() {
        return keyLenSP;
    }

    public void setKeyLenSP(short keyLenSP) {
        this.keyLenSP = keyLenSP;
    }

    public byte[] getKcvSP() {
        return kcvSP;
    }

    public void setKcvSP(byte[] kcvSP) {
        this.kcvSP = kcvSP;
    }

    public byte[] getKsnSP() {
        return ksnSP;
    }

    public void setKsnSP(byte[] ksnSP) {
        this.ksnSP = ksnSP;
    }
}
