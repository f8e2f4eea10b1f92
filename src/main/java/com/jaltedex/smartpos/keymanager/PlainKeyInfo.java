package com.jaltedex.smartpos.keymanager;

/**
 * Plain key information for key injection.
 */
public class PlainKeyInfo {
    /**
     * Layout matches CipherKeyInfo without the protection-key fields. keyValue and kcv are
     * strings, while iksn is raw bytes.
     */
    public byte[] iksn;
    public String keyValue;
    public int keyIndex;
    public int keyType;
    public String kcv;  // hex String
    public int kcvType;
    public int keyAlg;

    public byte[] getIksn() {
        return iksn;
    }

    public String getKcv() {
        return kcv;
    }

    public int getKcvType() {
        return kcvType;
    }

    public int getKeyAlg() {
        return keyAlg;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Set key IKSN info.
     */
    public void setIksn(byte[] iksn) {
        // Keeps the caller's array reference, so later changes to that array change this object
        // too.
        this.iksn = iksn;
    }

    /**
     * Set key check value
     */
    public void setKcv(String kcv) {
        this.kcv = kcv;
    }

    /**
     * Set key check value type
     */
    public void setKcvType(int kcvType) {
        this.kcvType = kcvType;
    }

    /**
     * Set key algorithm type info.
     */
    public void setKeyAlg(int keyAlg) {
        this.keyAlg = keyAlg;
    }

    /**
     * Set key index info.
     */
    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * Set key type.
     */
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Set key value.
     */
    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
