/*
 * Carries MAC key settings, either set through setters on a bare instance or assembled with its
 * Builder. Scalars are stored as given; the Builder copies the MAC IV and RFU into fixed
 * zero-filled buffers of 32 and 14 bytes, and build hands those buffers to the new instance by
 * reference.
 */
package com.sunmi.api.bean;

public final class MacKeyInfo {
    private byte mExpKeyLen;
    private byte mMacAlg;
    private byte mMacPadding;
    private byte mDukptKeySelect;
    /**
     * Defaults to 32 zero bytes; setMacIv may replace it with an array of any length.
     */
    private byte[] mMacIv = new byte[32];
    private byte[] mRFU = new byte[14];
    private byte mRes;

    public MacKeyInfo() {
    }

    /**
     * Creating an instance with the `Builder`.
     */
    private MacKeyInfo(Builder builder) {
        this.mExpKeyLen = builder.expKeyLen;
        this.mMacAlg = builder.macAlg;
        this.mMacPadding = builder.macPadding;
        this.mDukptKeySelect = builder.dukptKeySelect;
        this.mMacIv = builder.macIv;
        this.mRFU = builder.RFU;
        this.mRes = builder.res;
    }

    public byte getExpKeyLen() {
        return mExpKeyLen;
    }

    public void setExpKeyLen(byte mExpKeyLen) {
        this.mExpKeyLen = mExpKeyLen;
    }

    public byte getMacAlg() {
        return mMacAlg;
    }

    public void setMacAlg(byte mMacAlg) {
        this.mMacAlg = mMacAlg;
    }

    public byte getMacPadding() {
        return mMacPadding;
    }

    public void setMacPadding(byte mMacPadding) {
        this.mMacPadding = mMacPadding;
    }

    public byte getDukptKeySelect() {
        return mDukptKeySelect;
    }

    public void setDukptKeySelect(byte mDukptKeySelect) {
        this.mDukptKeySelect = mDukptKeySelect;
    }

    public byte[] getMacIv() {
        return mMacIv;
    }

    /**
     * Replaces the reference without copying or checking length, unlike Builder.macIv.
     */
    public void setMacIv(byte[] mMacIv) {
        this.mMacIv = mMacIv;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    /**
     * Like setMacIv, takes the caller's array as is.
     */
    public void setRFU(byte[] mRFU) {
        this.mRFU = mRFU;
    }

    public byte getRes() {
        return mRes;
    }

    public void setRes(byte mRes) {
        this.mRes = mRes;
    }

    /**
     * Create this instance with a Builder
     * */
    public static class Builder {
        private byte expKeyLen;
        private byte macAlg;
        private byte macPadding;
        private byte dukptKeySelect;
        private byte[] macIv = new byte[32];
        private byte[] RFU = new byte[14];
        private byte res;

        public Builder() {
        }

        public Builder expKeyLen(byte expKeyLen) {
            this.expKeyLen = expKeyLen;
            return this;
        }

        public Builder macAlg(byte macAlg) {
            this.macAlg = macAlg;
            return this;
        }

        public Builder macPadding(byte macPadding) {
            this.macPadding = macPadding;
            return this;
        }

        public Builder dukptKeySelect(byte dukptKeySelect) {
            this.dukptKeySelect = dukptKeySelect;
            return this;
        }

        /**
         * Overlays input from index 0: a 16-byte IV fills bytes 0 to 15 and keeps whatever bytes
         * 16 to 31 held, longer input is cut at 32, and null changes nothing.
         */
        public Builder macIv(byte[] macIv) {
            if (macIv != null) {
                int copyLen = Math.min(macIv.length, this.macIv.length);
                System.arraycopy(macIv, 0, this.macIv, 0, copyLen);
            }
            return this;
        }

        /**
         * Same overlay rule as macIv, limited to 14 bytes.
         */
        public Builder RFU(byte[] RFU) {
            if (RFU != null) {
                int copyLen = Math.min(RFU.length, this.RFU.length);
                System.arraycopy(RFU, 0, this.RFU, 0, copyLen);
            }
            return this;
        }

        public Builder res(byte res) {
            this.res = res;
            return this;
        }

        public MacKeyInfo build() {
            return new MacKeyInfo(this);
        }
    }
}
