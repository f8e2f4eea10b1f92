package com.jaltedex.smartpos.keymanager;

/**
 * Cipher key information for key injection.
 */
public class CipherKeyInfo {
    /**
     * Every field is public and also has a setter. Neither route validates anything.
     */
    public byte[] iksn;
    public int indexProtectionKey;
    public int typeProtectionKey;
    public String cipherKeyValue;
    public int keyIndex;
    public int keyType;
    /**
     * kcv is a hex string here, while KeyInfoResponse holds kcv as bytes.
     */
    public String kcv;  // hex string
    public int kcvType;
    public int keyAlg;

    public String getCipherKeyValue() {
        return cipherKeyValue;
    }

    public byte[] getIksn() {
        return iksn;
    }

    public int getIndexProtectionKey() {
        return indexProtectionKey;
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

    public int getTypeProtectionKey() {
        return typeProtectionKey;
    }

    /**
     * Set key ciphered info.
     */
    public void setCipherKeyValue(String cipherKeyValue) {
        this.cipherKeyValue = cipherKeyValue;
    }
    
    /**
     * Set key IKSN info.
     */
    public void setIksn(byte[] iksn) {
        // Stores the caller's array reference, not a copy. Later changes to that array show
        // through here.
        this.iksn = iksn;
    }

    /**
     * Set key protection key index info.
     */
    public void setIndexProtectionKey(int indexProtectionKey) {
        this.indexProtectionKey = indexProtectionKey;
    }

    /**
     * Set key check value info.
     */
    public void setKcv(String kcv) {
        this.kcv = kcv;
    }

    /**
     * Set key check value type info.
     */
    public void setKcvType(int kcvType) {
        this.kcvType = kcvType;
    }

    /**
     * Set key algorithm info.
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
     * Set key type info.
     */
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Set key protection key type info.
     */
    public void setTypeProtectionKey(int typeProtectionKey) {
        this.typeProtectionKey = typeProtectionKey;
    }
}
