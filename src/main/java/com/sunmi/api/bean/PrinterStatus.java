/*
 * Reports printer state as seven public integers, each zero until set and readable directly or
 * through the getters. For paper, temperature and voltage the documented codes are 1 for normal, 2
 * for the fault and 3 for no printer module, so a zero is none of those codes and means the field
 * was left at its default.
 */
package com.sunmi.api.bean;

/**
 * 打印机状态结构
 */
public final class PrinterStatus {
    public int mCut;
    public int mTemp;
    public int mCap;
    public int mState;
    public int mVoltage;
    public int mOther;
    public int mPaper;


    public int getCut() {
        return mCut;
    }

    public void setCut(int mCut) {
        this.mCut = mCut;
    }

    /**
     * 打印模块的缺纸标志
     * <p>
     * 1－有纸，2－缺纸,3--没有打印模块
     * </p>
     */
    public int getPaper() {
        return mPaper;
    }

    public void setPaper(int mPaper) {
        this.mPaper = mPaper;
    }

    /**
     * 温度过高标志
     *
     * <p>
     * 温度过高标志，1－正常，2－温度过高，3－没有打印模块
     * </p>
     */
    public int getTemp() {
        return mTemp;
    }

    public void setTemp(int mTemp) {
        this.mTemp = mTemp;
    }

    /**
     * 钱箱状态标志
     */
    public int getCap() {
        return mCap;
    }

    public void setCap(int mCap) {
        this.mCap = mCap;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    /**
     * 电压电平状态， 1-正常， 2-低电压
     *
     * <p>
     * 1－正常，2--低电压，3--没有打印模块
     * </p>
     */
    public int getVoltage() {
        return mVoltage;
    }

    public void setVoltage(int mVoltage) {
        this.mVoltage = mVoltage;
    }

    /**
     * 其它错误，用二进制位代表错误
     *
     * <p>
     * Bit0-- 打印模块异常<br>
     * Bit1-- 切刀异常<br>
     * Bit2-- 没有安装切刀<br>
     * Bit3-- 没有安装打印模块<br>
     * Bit4-- 没有安装钱箱
     * </p>
     */
    public int getOther() {
        // The value is a bit mask, so test each bit on its own. For example, 6 (binary 110) has
        // Bit1 and Bit2 set, which means the cutter is abnormal and no cutter is installed, while
        // (getOther() & 1) != 0 tests for a printer module fault.
        return mOther;
    }

    public void setOther(int mOther) {
        this.mOther = mOther;
    }
}
