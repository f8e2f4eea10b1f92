/*
 * Describes an RSA public key as fixed-size byte buffers with separate length fields, plus a key
 * type, a key usage and reserved bytes. A key is normally made through Builder: each setter fills
 * the builder's buffers, and build() passes the builder to the constructor. The constructor takes
 * the builder's arrays by reference rather than copying them, so a builder reused after build()
 * changes the bytes of keys it already built. The getters also return the internal arrays. The
 * no-argument constructor leaves zeroed buffers and zero lengths.
 */
package com.sunmi.api.bean;

/**
 * RSA密钥结构
 */
public final class RSAKey {
    /**
     * mModulusLen and mExponentLen are kept apart from the 512-byte buffers and are never derived
     * from or checked against them.
     */
    private int mModulusLen = 0;
    private byte[] mModulus = new byte[512];
    private int mExponentLen = 0;
    private byte[] mExponent = new byte[512];
    private int key_type;
    private short key_usage;
    private byte[] mRFU = new byte[122];

    public RSAKey() {

    }

    public RSAKey(Builder builder) {
        this.mModulusLen = builder.modulusLen;
        this.mModulus = builder.modulus;
        this.mExponentLen = builder.exponentLen;
        this.mExponent = builder.exponent;
        this.key_type = builder.key_type;
        this.key_usage = builder.key_usage;
        this.mRFU = builder.RFU;
    }

    public int getModulusLen() {
        return mModulusLen;
    }

    public byte[] getModulus() {
        return mModulus;
    }

    public int getExponentLen() {
        return mExponentLen;
    }

    public byte[] getExponent() {
        return mExponent;
    }

    public int getKey_type() {
        return key_type;
    }

    public short getKey_usage() {
        return key_usage;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    public static class Builder {

        private int modulusLen;// 公钥模的长度
        private byte[] modulus = new byte[512]; // 公钥模
        private int exponentLen;// 公钥指数的长度
        private byte[] exponent = new byte[512]; // 公钥指数
        private int key_type; // 密钥类型
        private short key_usage; // 密钥用途
        private byte[] RFU = new byte[128]; // 保留


        public Builder() {
        }

        public Builder modulusLen(int modulusLen) {
            this.modulusLen = modulusLen;
            return this;
        }

        /**
         * Copies into the existing 512-byte buffer instead of replacing it, so the buffer size
         * never changes. A 256-byte modulus fills bytes 0 to 255 and leaves the rest as they were
         * (zero on a fresh builder), and a 600-byte input is cut to its first 512 bytes. Null is
         * ignored.
         */
        public Builder modulus(byte[] modulus) {
            if (modulus != null) {
                int copy_len = Math.min(modulus.length, this.modulus.length);
                System.arraycopy(modulus, 0, this.modulus, 0, copy_len);
            }
            return this;
        }

        public Builder exponentLen(int exponentLen) {
            this.exponentLen = exponentLen;
            return this;
        }

        /**
         * Uses the same copy rule as modulus, and it does not set the length, so call exponentLen
         * separately.
         */
        public Builder exponent(byte[] exponent) {
            if (exponent != null) {
                int copy_len = Math.min(exponent.length, this.exponent.length);
                System.arraycopy(exponent, 0, this.exponent, 0, copy_len);
            }
            return this;
        }

        public Builder key_type(int keyType) {
            this.key_type = keyType;
            return this;
        }

        public Builder key_usage(short key_usage) {
            this.key_usage = key_usage;
            return this;
        }

        /**
         * Also copies at most the buffer's length into the existing buffer and ignores null.
         */
        public Builder RFU(byte[] RFU) {
            if (RFU != null) {
                int copy_len = Math.min(RFU.length, this.RFU.length);
                System.arraycopy(RFU, 0, this.RFU, 0, copy_len);
            }
            return this;
        }

        public RSAKey build() {
            return new RSAKey(this);
        }
    }
}
