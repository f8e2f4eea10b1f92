/*
 * Holds a generated key's modulus and private exponent as byte arrays, stored and returned by
 * reference and null until set.
 */
package com.sunmi.api.bean;

/**
 * RSA密钥生成数据结构
 */
public final class RSAKey2 {
    private byte[] mMod; //公钥模
    private byte[] mPriExp; //私钥指数

    public byte[] getMod() {
        return mMod;
    }

    public byte[] getPriExp() {
        return mPriExp;
    }

    public void setMod(byte[] Mod) {
        this.mMod = Mod;
    }

    public void setPriExp(byte[] priExp) {
        this.mPriExp = priExp;
    }

}
