/*
 * Carries a PIN entry's result code and length, both zero until set; the length setter is spelled
 * setmLength while its getter is getLength.
 */
package com.sunmi.api.bean;

/**
 * 密码键盘PIN密码输入信息
 */
public final class PinStatus {
    private int mResult;
    private int mLength;

    public int getResult() {
        return mResult;
    }

    public int getLength() {
        return mLength;
    }

    public void setResult(int mResult) {
        this.mResult = mResult;
    }

    public void setmLength(int mLength) {
        this.mLength = mLength;
    }
}
