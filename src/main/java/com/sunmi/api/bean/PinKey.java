/*
 * Mutable holder of PIN key parameters with plain getters and setters and no validation.
 */
package com.sunmi.api.bean;

public final class PinKey {
    private int mVersion;
    /**
     * Starts at 3 rather than 0, so an instance whose key type is never set still reports 3.
     */
    private short mKeyType = 3;
    private byte mPinBlockFmt;
    private byte mDukptKeySelect;
    private byte[] mDatain = new byte[20];
    private byte[] mRFU = new byte[4];

    public void setVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setKeyType(short mKeyType) {
        this.mKeyType = mKeyType;
    }

    public short getKeyType() {
        return mKeyType;
    }

    public void setPinBlockFmt(byte mPinBlockFmt) {
        this.mPinBlockFmt = mPinBlockFmt;
    }

    public byte getPinBlockFmt() {
        return mPinBlockFmt;
    }

    public void setDukptKeySelect(byte mDukptKeySelect) {
        this.mDukptKeySelect = mDukptKeySelect;
    }

    public byte getDukptKeySelect() {
        return mDukptKeySelect;
    }

    /**
     * Replaces the 20-byte default with the caller's array as is, without copy or length check,
     * and the same holds for setRFU.
     */
    public void setDatain(byte[] mDatain) {
        this.mDatain = mDatain;
    }

    public byte[] getDatain() {
        return mDatain;
    }

    public void setRFU(byte[] mRFU) {
        this.mRFU = mRFU;
    }

    public byte[] getRFU() {
        return mRFU;
    }
}
