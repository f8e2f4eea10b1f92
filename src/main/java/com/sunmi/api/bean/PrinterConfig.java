/*
 * Holds four integer printer settings: auto-cut mode, auto-cut width, label mode and gray level.
 * The fields are public, so they can be read or written directly as well as through the accessors.
 * Nothing checks ranges, and each field starts at zero.
 */
package com.sunmi.api.bean;

/**
 * 打印机设置结构
 */
public final class PrinterConfig {
    public int mAutoCutMode;
    public int mAutoCutWidth;
    public int mLabelMode;
    public int mGrayLevel;

    public void setAutoCutMode(int autoCutMode) {
        this.mAutoCutMode = autoCutMode;
    }

    public int getAutoCutMode() {
        return mAutoCutMode;
    }

    public void setAutoCutWidth(int autoCutWidth) {
        this.mAutoCutWidth = autoCutWidth;
    }

    public int getAutoCutWidth() {
        return mAutoCutWidth;
    }

    public void setLabelMode(int labelMode) {
        this.mLabelMode = labelMode;
    }

    public int getmLabelMode() {
        return mLabelMode;
    }

    public void setGrayLevel(int grayLevel) {
        this.mGrayLevel = grayLevel;
    }

    public int getmGrayLevel() {
        return mGrayLevel;
    }
}
