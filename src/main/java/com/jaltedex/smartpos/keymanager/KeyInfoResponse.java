/*
 * Mutable holder passed to KeyManager.getKeyInfo to be filled for a key slot: whether a key
 * exists, its algorithm, length and check value. Fields are public, so they can be read directly
 * or through getters.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Key information returned by KeyManager.getKeyInfo().
 */
public class KeyInfoResponse
{
    public boolean isExist;
    public int algType;
    public int keyLen;
    public byte[] kcv;

    public int getAlgType() {
        return algType;
    }

    public byte[] getKcv() {
        return kcv;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    /**
     * Stores the given array itself, so later changes to it show through.
     */
    public void setKcv(byte[] kcv) {
        this.kcv = kcv;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }
}
