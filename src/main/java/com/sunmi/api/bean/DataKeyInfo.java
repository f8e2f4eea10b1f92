/*
 * Holds data-key parameters: expected key length, a reserved byte, data mode, DUKPT key selection,
 * a 32-byte IV and 7 reserved bytes. The Builder copies input into fixed-size zeroed arrays. The
 * setters and the constructor store arrays by reference.
 */
package com.sunmi.api.bean;

public final class DataKeyInfo {
    /**
     * 密钥长度
     */
    private byte mExpKeyLen;
    private byte mRes;
    // 数据模式
    private byte mDataMode;
    // DUKPT密钥选择
    private  byte mDukptKeySelect;
    /**
     * The Builder path always gives a 32-byte IV and a 7-byte RFU. The setters can replace them
     * with arrays of any length.
     */
    private byte[] mIv = new byte[32];
    private byte[] mRFU = new byte[7];

    public DataKeyInfo(){

    }

    private DataKeyInfo(Builder builder){
        this.mExpKeyLen = builder.expKeyLen;
        this.mRes = builder.res;
        this.mDataMode = builder.dataMode;
        this.mDukptKeySelect = builder.dukptKeySelect;
        // Shares the builder's fixed-size arrays by reference.
        this.mIv = builder.iv;
        this.mRFU = builder.RFU;
    }

    public byte getExpKeyLen() {
        return mExpKeyLen;
    }

    public byte getRes() {
        return mRes;
    }

    public byte getDataMode() {
        return mDataMode;
    }

    public byte getDukptKeySelect() {
        return mDukptKeySelect;
    }

    public byte[] getIv() {
        return mIv;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    public void setExpKeyLen(byte mExpKeyLen) {
        this.mExpKeyLen = mExpKeyLen;
    }

    public void setRes(byte mRes) {
        this.mRes = mRes;
    }

    public void setDataMode(byte mDataMode) {
        this.mDataMode = mDataMode;
    }

    public void setDukptKeySelect(byte mDukptKeySelect) {
        this.mDukptKeySelect = mDukptKeySelect;
    }

    /**
     * Replaces the array without copying it or checking its length.
     */
    public void setIv(byte[] mIv) {
        this.mIv = mIv;
    }

    public void setRFU(byte[] mRFU) {
        this.mRFU = mRFU;
    }

    public static class Builder{
        private byte expKeyLen;
        private byte res;
        private byte dataMode;
        private byte dukptKeySelect;
        private byte[] iv = new byte[32];
        private byte[] RFU = new byte[7];

        public Builder expKeyLen(byte expKeyLen) {
            this.expKeyLen = expKeyLen;
            return this;
        }

        public Builder res(byte res) {
            this.res = res;
            return this;
        }

        public Builder dataMode(byte dataMode) {
            this.dataMode = dataMode;
            return this;
        }

        public Builder dukptKeySelect(byte dukptKeySelect) {
            this.dukptKeySelect = dukptKeySelect;
            return this;
        }

        public Builder iv(byte[] iv) {
            if(iv != null){
                // Copies into the 32-byte buffer. A 16-byte IV leaves bytes 16 to 31 zero, a
                // longer one is cut to 32, and null is ignored.
                System.arraycopy(iv, 0, this.iv, 0, Math.min(iv.length, this.iv.length));
            }
            return this;
        }

        public Builder RFU(byte[] RFU) {
            if(RFU != null){
                // Same rule with a 7-byte limit: shorter input is zero-padded, longer input is
                // cut, and null is ignored.
                System.arraycopy(RFU, 0, this.RFU, 0, Math.min(RFU.length, this.RFU.length));
            }
            return this;
        }

        public DataKeyInfo build(){
            return new DataKeyInfo(this);
        }
    }

}
