/*
 * Holds symmetric-algorithm parameters: key index, data mode, direction, IV and a reserved array.
 * It is built with a Builder, which copies the arrays it is given. The setters and getters then
 * store and return references directly.
 */
package com.sunmi.api.bean;

import java.util.Arrays;

/**
 * 对称算法参数结构，通过构造器模式创建该类的实例
 */
public final class AlgSymmetricMode {

    /**
     * 对称密钥索引
     */
    private int mKeyType;
    /**
     * 数据模式
     */
    private int mDataMode;
    /**
     * 加密还是解密
     */
    private int mDecEnc;
    /**
     * Stays null unless the builder or setIv supplies an IV.
     */
    private byte[] mIv;

    private byte[] mRFU;

    public void setKeyType(int mKeyType) {
        this.mKeyType = mKeyType;
    }

    public void setDataMode(int mDataMode) {
        this.mDataMode = mDataMode;
    }

    public void setDecEnc(int mDecEnc) {
        this.mDecEnc = mDecEnc;
    }

    /**
     * Stores the caller's array as given, with no copy, unlike Builder.iv.
     */
    public void setIv(byte[] mIv) {
        this.mIv = mIv;
    }

    public void setRFU(byte[] mRFU) {
        this.mRFU = mRFU;
    }

    public int getKeyType() {
        return mKeyType;
    }

    public int getDataMode() {
        return mDataMode;
    }

    public int getDecEnc() {
        return mDecEnc;
    }

    public byte[] getIv() {
        return mIv;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    /**
     * Takes over the builder's arrays. They are already copies of the caller's input, so later
     * changes to the caller's arrays do not reach this object.
     */
    private AlgSymmetricMode(Builder builder) {
        this.mKeyType = builder.key_type;
        this.mDataMode = builder.data_mode;
        this.mDecEnc = builder.dec_enc;
        this.mIv = builder.iv;
        this.mRFU = builder.RFU;
    }

    public static class Builder{
        private int key_type;
        private int data_mode;
        private int dec_enc;
        private byte[] iv;
        private byte[] RFU;

        public Builder key_type(int key_type) {
            this.key_type = key_type;
            return this;
        }

        public Builder data_mode(int data_mode) {
            this.data_mode = data_mode;
            return this;
        }

        public Builder dec_enc(int dec_enc) {
            this.dec_enc = dec_enc;
            return this;
        }

        public Builder iv(byte[] iv) {
            // A null IV is ignored and the previous value is kept (null by default). A non-null IV
            // is copied at its full length.
            if(iv != null){
                this.iv = Arrays.copyOf(iv, iv.length);
            }
            return this;
        }

        public Builder RFU(byte[] RFU) {
            if(RFU != null){
                // Same rule as iv: null is ignored, and a non-null value is copied at its full
                // length.
                this.RFU = Arrays.copyOf(RFU, RFU.length);
            }
            return this;
        }

        public AlgSymmetricMode build(){
            return new AlgSymmetricMode(this);
        }
    }

}
