/*
 * Holds what the PIN device reports about one stored key: its type, index, length, KCV and KSN. It
 * is filled through setters and returned by SPIPed.querySPKeyInfoSP.
 */
package com.jaltedex.smartpos.calmeza.ped;

public class SPKeyInfo {
    /**
     * 密钥类型
     */
    private byte keyType;
    /**
     * 密钥索引
     */
    private byte keyIndex;
    /**
     * 密钥长度
     */
    private short keyLen;
    /**
     * KCV
     */
    private byte[] kcv;
    /**
     * ksn
     */
    private byte[] ksn;

    /**
     * Array getters return the stored reference itself, so a caller changing the returned bytes
     * changes this object too.
     */
    public byte[] getKcv() {
        return kcv;
    }

    public byte getKeyIndex() {
        return keyIndex;
    }

    public short getKeyLen() {
        return keyLen;
    }

    public byte getKeyType() {
        return keyType;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public void setKcv(byte[] kcv) {
        this.kcv = kcv;
    }

    public void setKeyIndex(byte keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * The length is a short while type and index are single bytes.
     */
    public void setKeyLen(short keyLen) {
        this.keyLen = keyLen;
    }

    public void setKeyType(byte keyType) {
        this.keyType = keyType;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
    }
}
