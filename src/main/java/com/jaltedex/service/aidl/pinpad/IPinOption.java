/*
 * Carries the settings for one PIN entry screen across Binder: wait and cache times in seconds,
 * the allowed PIN length range, random key layout and beep on key press. It also carries further
 * integer and boolean switches that are only stored and transported here. A freshly constructed
 * object defaults to 30 seconds for both times and to lengths 4 to 12. Setters store values as
 * given, and only getMaxWaitingSeconds adjusts a value. writeToParcel and readFromParcel must keep
 * the same field order.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PIN输入界面的设置属性类
 */
public class IPinOption implements Parcelable {

    // 超过pinpad的键盘等待时间
    private int maxWaitingSeconds = 30;
    // PIN缓存时间
    private int pinCacheSeconds = 30;
    // PIN长度最小值
    private int minPinLength = 4;
    // PIN长度最大值
    private int maxPinLength = 12;
    // 是否是随机键盘
    private boolean isRandomKeyPad;
    /**
     * The int switches default to 0 and the boolean ones to false. Nothing in this class
     * interprets them beyond storing and parcelling them.
     */
    private int optZeroPinLen = 0;
    private int considerClearKeyAsCancel = 0;
    private boolean isConsiderCancelAsBypass = false;
    private int optPinLenLessThanMinLen = 0;
    private int optPinLenGreaterThanMaxLen = 0;
    private int optBehaviorOfBackspace = 0;
    private boolean isConsiderTimeoutAsBypass = false;
    // 是否按键时产生beep声
    private boolean isBeepWhenPressKey = false;

    private static final int MIN_PIN_LENGTH = 4;
    private static final int MAX_PIN_LENGTH = 12;

    /**
     * A negative wait is replaced by 30 and written back to the field, while 0 and positive values
     * pass through unchanged. Example: after setMaxWaitingSeconds(-5), this returns 30. A
     * writeToParcel sends -5 if this getter has not run yet, and 30 if it has.
     */
    public int getMaxWaitingSeconds() {
        if(maxWaitingSeconds < 0) {
            maxWaitingSeconds = 30;
        }
        return maxWaitingSeconds;
    }

    public void setMaxWaitingSeconds(int maxWaitingSeconds) {
        this.maxWaitingSeconds = maxWaitingSeconds;
    }

    public int getPinCacheSeconds() {
        return pinCacheSeconds;
    }

    public void setPinCacheSeconds(int pinCacheSeconds) {
        this.pinCacheSeconds = pinCacheSeconds;
    }

    public int getMinPinLength() {
        return minPinLength;
    }

    /**
     * Stored as given. No check ties it to maxPinLength or to the 4..12 range.
     */
    public void setMinPinLength(int minPinLength) {
        this.minPinLength = minPinLength;
    }

    public int getMaxPinLength() {
        return maxPinLength;
    }

    public void setMaxPinLength(int maxPinLength) {
        this.maxPinLength = maxPinLength;
    }

    public boolean isRandomKeyPad() {
        return isRandomKeyPad;
    }

    public void setRandomKeyPad(boolean randomKeyPad) {
        isRandomKeyPad = randomKeyPad;
    }

    public int getOptZeroPinLen() {
        return optZeroPinLen;
    }

    public void setOptZeroPinLen(int optZeroPinLen) {
        this.optZeroPinLen = optZeroPinLen;
    }

    public int getConsiderClearKeyAsCancel() {
        return considerClearKeyAsCancel;
    }

    public void setConsiderClearKeyAsCancel(int considerClearKeyAsCancel) {
        this.considerClearKeyAsCancel = considerClearKeyAsCancel;
    }

    public boolean isConsiderCancelAsBypass() {
        return isConsiderCancelAsBypass;
    }

    public void setConsiderCancelAsBypass(boolean considerCancelAsBypass) {
        isConsiderCancelAsBypass = considerCancelAsBypass;
    }

    public int getOptPinLenLessThanMinLen() {
        return optPinLenLessThanMinLen;
    }

    public void setOptPinLenLessThanMinLen(int optPinLenLessThanMinLen) {
        this.optPinLenLessThanMinLen = optPinLenLessThanMinLen;
    }

    public int getOptPinLenGreaterThanMaxLen() {
        return optPinLenGreaterThanMaxLen;
    }

    public void setOptPinLenGreaterThanMaxLen(int optPinLenGreaterThanMaxLen) {
        this.optPinLenGreaterThanMaxLen = optPinLenGreaterThanMaxLen;
    }

    public int getOptBehaviorOfBackspace() {
        return optBehaviorOfBackspace;
    }

    public void setOptBehaviorOfBackspace(int optBehaviorOfBackspace) {
        this.optBehaviorOfBackspace = optBehaviorOfBackspace;
    }

    public boolean isConsiderTimeoutAsBypass() {
        return isConsiderTimeoutAsBypass;
    }

    public void setConsiderTimeoutAsBypass(boolean considerTimeoutAsBypass) {
        isConsiderTimeoutAsBypass = considerTimeoutAsBypass;
    }

    public boolean isBeepWhenPressKey() {
        return isBeepWhenPressKey;
    }

    public void setBeepWhenPressKey(boolean beepWhenPressKey) {
        isBeepWhenPressKey = beepWhenPressKey;
    }

    public IPinOption() {
        ;
    }

    /**
     * Restores every field from the Parcel, replacing the field defaults.
     */
    public IPinOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<IPinOption> CREATOR = new Creator<IPinOption>() {
        @Override
        public IPinOption createFromParcel(Parcel in) {
            return new IPinOption(in);
        }

        @Override
        public IPinOption[] newArray(int size) {
            return new IPinOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes thirteen values in a fixed order, with booleans written through writeByte as 1 or
        // 0. readFromParcel reads them back in the same sequence.
        out.writeInt(maxWaitingSeconds);
        out.writeInt(pinCacheSeconds);
        out.writeInt(minPinLength);
        out.writeInt(maxPinLength);
        out.writeByte((byte) (isRandomKeyPad ? 1 : 0));
        out.writeInt(optZeroPinLen);
        out.writeInt(considerClearKeyAsCancel);
        out.writeByte((byte) (isConsiderCancelAsBypass ? 1 : 0));
        out.writeInt(optPinLenLessThanMinLen);
        out.writeInt(optPinLenGreaterThanMaxLen);
        out.writeInt(optBehaviorOfBackspace);
        out.writeByte((byte) (isConsiderTimeoutAsBypass ? 1 : 0));
        out.writeByte((byte) (isBeepWhenPressKey ? 1 : 0));
    }

    /**
     * Must read the same thirteen values, in the same order and types, as writeToParcel. A
     * mismatch shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        maxWaitingSeconds = in.readInt();
        pinCacheSeconds = in.readInt();
        minPinLength = in.readInt();
        maxPinLength = in.readInt();
        // Any nonzero byte reads as true, so only 0 yields false.
        isRandomKeyPad = in.readByte() != 0;
        optZeroPinLen = in.readInt();
        considerClearKeyAsCancel = in.readInt();
        isConsiderCancelAsBypass = in.readByte() != 0;
        optPinLenLessThanMinLen = in.readInt();
        optPinLenGreaterThanMaxLen = in.readInt();
        optBehaviorOfBackspace = in.readInt();
        isConsiderTimeoutAsBypass = in.readByte() != 0;
        isBeepWhenPressKey = in.readByte() != 0;
    }
}
