/*
 * Mutable holder of PIN pad layout values as shorts and bytes, with a 64-byte key map, exposed
 * through plain setters and getters. Nothing here validates, scales or serialises the values, so
 * any range rules belong to whatever consumes them.
 */
package com.sunmi.api.bean;

public final class PinPadLayout {
    private short mOriginX;
    private short mOriginY;
    private short mButtonH;
    private short mButtonW;
    private short mLineW;
    private short mCancelX;
    private short mCancelY;
    private short mCancelH;
    private short mCancelW;
    /**
     * Rows and columns are single signed bytes, so values above 127 come back negative from the
     * getters.
     */
    private byte mRows;
    private byte mCols;
    /**
     * Defaults to 64 zero bytes; setKeyMap can swap in an array of another length.
     */
    private byte[] mKeyMap = new byte[64];

    public void setOriginX(short mOriginX) {
        this.mOriginX = mOriginX;
    }

    public void setOriginY(short mOriginY) {
        this.mOriginY = mOriginY;
    }

    public void setButtonH(short mButtonH) {
        this.mButtonH = mButtonH;
    }

    public void setButtonW(short mButtonW) {
        this.mButtonW = mButtonW;
    }

    public void setLineW(short mLineW) {
        this.mLineW = mLineW;
    }

    public void setCancelX(short mCancelX) {
        this.mCancelX = mCancelX;
    }

    public void setCancelY(short mCancelY) {
        this.mCancelY = mCancelY;
    }

    public void setCancelH(short mCancelH) {
        this.mCancelH = mCancelH;
    }

    public void setCancelW(short mCancelW) {
        this.mCancelW = mCancelW;
    }

    public void setRows(byte mRows) {
        this.mRows = mRows;
    }

    public void setCols(byte mCols) {
        this.mCols = mCols;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to it change this layout.
     */
    public void setKeyMap(byte[] mKeyMap) {
        this.mKeyMap = mKeyMap;
    }

    public short getOriginX() {
        return this.mOriginX;
    }

    public short getOriginY() {
        return this.mOriginY;
    }

    public short getButtonH() {
        return this.mButtonH;
    }

    public short getButtonW() {
        return this.mButtonW;
    }

    public short getLineW() {
        return this.mLineW;
    }

    public short getCancelX() {
        return this.mCancelX;
    }

    public short getCancelY() {
        return this.mCancelY;
    }

    public short getCancelH() {
        return this.mCancelH;
    }

    public short getCancelW() {
        return this.mCancelW;
    }

    public byte getRows() {
        return this.mRows;
    }

    public byte getmCols() {
        return this.mCols;
    }

    /**
     * Returns the stored array itself, so writes through the result change this layout's key map.
     */
    public byte[] getmKeyMap() {
        return this.mKeyMap;
    }
}
