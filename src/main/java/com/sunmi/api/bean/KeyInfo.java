/*
 * Carries the parameters of one key for loading, either set field by field on a bare instance or
 * assembled through its Builder. The Builder copies IV, TLV, IKSN and RFU into fixed zero-filled
 * buffers of 16, 16, 10 and 8 bytes, while key data and KCV become new arrays trimmed to at most
 * 32 bytes. The length and mode bytes are stored as given and are not checked against the arrays
 * they describe.
 */
package com.sunmi.api.bean;

import java.util.Arrays;

public final class KeyInfo {
    private short mKeyType;
    private short mDependIndex;
    private byte mKeyAlgtype;
    private byte mDataMode;
    private byte mKeyLen;
    private byte mKcvLen;
    private byte mKcvMode;
    private byte[] mIv = new byte[16];
    private byte[] mTlv = new byte[16];
    /**
     * Key data and KCV have no default buffer, so they stay null unless a builder call or setter
     * supplies them.
     */
    private byte[] mKeyData;
    private byte[] mKcv;
    private byte[] mIksn = new byte[10];
    private byte mExpkeyLen;
    private byte[] mRFU = new byte[8];

    /**
     * Leaves every field at its initializer, which gives zero scalars, zero-filled fixed buffers
     * and null key data and KCV.
     */
    public KeyInfo() {
    }

    /**
     * Creating an instance with the `Builder`.
     */
    private KeyInfo(Builder builder) {
        this.mKeyType = builder.key_type;
        this.mDependIndex = builder.depend_index;
        this.mKeyAlgtype = builder.key_algtype;
        this.mDataMode = builder.data_mode;
        this.mKeyLen = builder.keyLen;
        this.mKcvLen = builder.kcvLen;
        this.mKcvMode = builder.kcvmode;
        this.mIv = builder.iv;
        this.mTlv = builder.tlv;
        this.mKeyData = builder.keydata;
        this.mKcv = builder.kcv;
        this.mIksn = builder.iksn;
        this.mExpkeyLen = builder.expkeylen;
        this.mRFU = builder.RFU;
    }

    public short getKeyType() {
        return mKeyType;
    }

    public short getDependIndex() {
        return mDependIndex;
    }

    public byte getKeyAlgtype() {
        return mKeyAlgtype;
    }

    public byte getDataMode() {
        return mDataMode;
    }

    public byte getKeyLen() {
        return mKeyLen;
    }

    public byte getKcvLen() {
        return mKcvLen;
    }

    public byte getKcvMode() {
        return mKcvMode;
    }

    public byte[] getIv() {
        return mIv;
    }

    public byte[] getTlv() {
        return mTlv;
    }

    public byte[] getKeyData() {
        return mKeyData;
    }

    public byte[] getKcv() {
        return mKcv;
    }

    public byte[] getIksn() {
        return mIksn;
    }

    public byte getExpkeyLen() {
        return mExpkeyLen;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    public void setKeyType(short mKeyType) {
        this.mKeyType = mKeyType;
    }

    public void setDependIndex(short mDependIndex) {
        this.mDependIndex = mDependIndex;
    }

    public void setKeyAlgtype(byte mKeyAlgtype) {
        this.mKeyAlgtype = mKeyAlgtype;
    }

    public void setDataMode(byte mDataMode) {
        this.mDataMode = mDataMode;
    }

    public void setKeyLen(byte mKeyLen) {
        this.mKeyLen = mKeyLen;
    }

    public void setKcvLen(byte mKcvLen) {
        this.mKcvLen = mKcvLen;
    }

    public void setKcvMode(byte mKcvMode) {
        this.mKcvMode = mKcvMode;
    }

    /**
     * Replaces the array reference with no length check or copy, unlike the Builder, so a later
     * change to the caller's array shows through here.
     */
    public void setIv(byte[] mIv) {
        this.mIv = mIv;
    }

    public void setTlv(byte[] mTlv) {
        this.mTlv = mTlv;
    }

    public void setKeyData(byte[] mKeyData) {
        this.mKeyData = mKeyData;
    }

    public void setKcv(byte[] mKcv) {
        this.mKcv = mKcv;
    }

    public void setIksn(byte[] mIksn) {
        this.mIksn = mIksn;
    }

    public void setExpkeyLen(byte mExpkeyLen) {
        this.mExpkeyLen = mExpkeyLen;
    }

    public void setRFU(byte[] mRFU) {
        this.mRFU = mRFU;
    }

    /**
     * Using a builder to create this instance
     * */
    public static class Builder {
        private short key_type;
        private short depend_index;
        private byte key_algtype;
        private byte data_mode;
        private byte keyLen;
        private byte kcvLen;
        private byte kcvmode;
        private byte[] iv = new byte[16];
        private byte[] tlv = new byte[16];
        private byte[] keydata;
        private byte[] kcv;
        private byte[] iksn = new byte[10];
        private byte expkeylen;
        private byte[] RFU = new byte[8];
        // Maximum number of key data bytes kept
        private int keyMaxLen = 32;
        // Maximum number of KCV bytes kept
        private int kcvMaxLen = 32;

        public Builder() {
        }

        public Builder key_type(short key_type) {
            this.key_type = key_type;
            return this;
        }

        public Builder depend_index(short depend_index) {
            this.depend_index = depend_index;
            return this;
        }

        public Builder key_algtype(byte key_algtype) {
            this.key_algtype = key_algtype;
            return this;
        }

        public Builder data_mode(byte data_mode) {
            this.data_mode = data_mode;
            return this;
        }

        public Builder keyLen(byte keyLen) {
            this.keyLen = keyLen;
            return this;
        }

        /**
         * Stored as given; nothing here compares it with the length of the kcv array.
         */
        public Builder kcvLen(byte kcvLen) {
            this.kcvLen = kcvLen;
            return this;
        }

        public Builder kcvmode(byte kcvmode) {
            this.kcvmode = kcvmode;
            return this;
        }

        /**
         * Overlays input onto the current 16-byte buffer: an 8-byte IV fills bytes 0 to 7 and
         * leaves 8 to 15 as they were, so a second, shorter call keeps the tail of the first;
         * longer input is cut at 16.
         */
        public Builder iv(byte[] iv) {
            if (iv != null) {
                int copyLen = Math.min(iv.length, this.iv.length);
                System.arraycopy(iv, 0, this.iv, 0, copyLen);
            }
            return this;
        }

        public Builder tlv(byte[] tlv) {
            if (tlv != null) {
                int copyLen = Math.min(tlv.length, this.tlv.length);
                System.arraycopy(tlv, 0, this.tlv, 0, copyLen);
            }
            return this;
        }

        /**
         * Makes a new array of the input length capped at keyMaxLen: 16 bytes stay 16, 40 bytes
         * become the first 32; null keeps any earlier value.
         */
        public Builder keydata(byte[] keydata) {
            if (keydata != null) {
                int copyLen = Math.min(keydata.length, keyMaxLen);
                this.keydata = Arrays.copyOf(keydata, copyLen);
            }
            return this;
        }

        /**
         * Same capping as keydata with kcvMaxLen, so a 4-byte KCV is kept as 4 bytes and is not
         * padded to 32.
         */
        public Builder kcv(byte[] kcv) {
            if (kcv != null) {
                int copyLen = Math.min(kcv.length, kcvMaxLen);
                this.kcv = Arrays.copyOf(kcv, copyLen);
            }
            return this;
        }

        /**
         * Copies into the 10-byte IKSN buffer with the same overlay and truncation rules as iv.
         */
        public Builder iksn(byte[] iksn) {
            if (iksn != null) {
                int copyLen = Math.min(iksn.length, this.iksn.length);
                System.arraycopy(iksn, 0, this.iksn, 0, copyLen);
            }
            return this;
        }

        public Builder expkeylen(byte expkeylen) {
            this.expkeylen = expkeylen;
            return this;
        }

        public Builder RFU(byte[] RFU) {
            if (RFU != null) {
                int copyLen = Math.min(RFU.length, this.RFU.length);
                System.arraycopy(RFU, 0, this.RFU, 0, copyLen);
            }
            return this;
        }

        public KeyInfo build() {
            return new KeyInfo(this);
        }
    }
}
