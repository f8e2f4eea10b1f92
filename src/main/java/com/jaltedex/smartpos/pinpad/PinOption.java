/*
 * Carries the PIN-entry settings handed to the Pinpad start methods: wait and cache times, PIN
 * length limits, keypad randomisation, key beep, and the flags for how cancel, clear, backspace,
 * timeout and out-of-range lengths are handled. Every field is public and also has a plain getter
 * and setter, so both routes read and write the same state, and no method validates a value or
 * relates one to another. The defaults give a 4 to 12 digit PIN, 30-second wait and cache times,
 * and every option flag off or zero.
 */
package com.jaltedex.smartpos.pinpad;

/**
 * PIN输入设置选项
 */

public class PinOption {

    /**
     * These bounds are only the initial values of minPinLength and maxPinLength; the setters and
     * public fields can later move those fields past them.
     */
    private static final int MAX_PIN_LENGTH = 12;
    private static final int MIN_PIN_LENGTH = 4;

    /**
     * Both times default to 30 seconds.
     */
    public int maxWaitingSeconds = 30;
    public int pinCacheSeconds = 30;
    public int minPinLength = MIN_PIN_LENGTH;
    public int maxPinLength = MAX_PIN_LENGTH;

    public boolean isRandomKeyPad = false;

    /**
     *如果用户直接按输入键或取消时,将是否按取消处理
     */
    public int optZeroPinLen = 0;

    /**
     *是否将清除键视为取消
     */
    public int considerClearKeyAsCancel = 0;

    /**
     * 如果用户取消PIN输入操作，是否处理bypass事件
     */
    public boolean isConsiderCancelAsBypass = false;

    /**
     *PIN长度小于最小长度时的处理选项
     */
    public int optPinLenLessThanMinLen = 0;

    /**
     * PIN长度大于最大长度时的处理选项
     */
    public int optPinLenGreaterThanMaxLen = 0;

    /**
     * 退格键的作用
     */
    public int optBehaviorOfBackspace = 0;

    /**
     * 如果终端在超时时间内未收到PIN，终端应视为bypass操作
     */
    public boolean isConsiderTimeoutAsBypass = false;

    /**
     * 终端在按按键或bypass按键时是否应发出嘟嘟声
     */
    public boolean isBeepWhenPressKey = false;

    public int getConsiderClearKeyAsCancel() {
        return considerClearKeyAsCancel;
    }

    public int getMaxPinLength() {
        return maxPinLength;
    }

    public int getMaxWaitingSeconds() {
        return maxWaitingSeconds;
    }

    public int getMinPinLength() {
        return minPinLength;
    }

    public int getOptBehaviorOfBackspace() {
        return optBehaviorOfBackspace;
    }

    public int getOptPinLenGreaterThanMaxLen() {
        return optPinLenGreaterThanMaxLen;
    }

    public int getOptPinLenLessThanMinLen() {
        return optPinLenLessThanMinLen;
    }

    public int getOptZeroPinLen() {
        return optZeroPinLen;
    }

    public int getPinCacheSeconds() {
        return pinCacheSeconds;
    }

    public boolean isBeepWhenPressKey() {
        return isBeepWhenPressKey;
    }

    public boolean isConsiderCancelAsBypass() {
        return isConsiderCancelAsBypass;
    }

    public boolean isConsiderTimeoutAsBypass() {
        return isConsiderTimeoutAsBypass;
    }

    public boolean isRandomKeyPad() {
        return isRandomKeyPad;
    }

    public void setBeepWhenPressKey(boolean isBeepWhenPressKey) {
        this.isBeepWhenPressKey = isBeepWhenPressKey;
    }

    public void setConsiderCancelAsBypass(boolean isConsiderCancelAsBypass) {
        this.isConsiderCancelAsBypass = isConsiderCancelAsBypass;
    }

    public void setConsiderClearKeyAsCancel(int considerClearKeyAsCancel) {
        this.considerClearKeyAsCancel = considerClearKeyAsCancel;
    }

    public void setConsiderTimeoutAsBypass(boolean isConsiderTimeoutAsBypass) {
        this.isConsiderTimeoutAsBypass = isConsiderTimeoutAsBypass;
    }

    /**
     * Stored as given with no check, so keeping it at or above minPinLength is up to the caller.
     */
    public void setMaxPinLength(int maxPinLength) {
        this.maxPinLength = maxPinLength;
    }

    /**
     * Writes maxWaitingSeconds directly; zero or negative values are not rejected here.
     */
    public void setMaxWaitingSeconds(int second) {
        maxWaitingSeconds = second;
    }

    /**
     * Stored as given, like setMaxPinLength; no range check is made here.
     */
    public void setMinPinLength(int minPinLength) {
        this.minPinLength = minPinLength;
    }

    public void setOptBehaviorOfBackspace(int optBehaviorOfBackspace) {
        this.optBehaviorOfBackspace = optBehaviorOfBackspace;
    }

    public void setOptPinLenGreaterThanMaxLen(int optPinLenGreaterThanMaxLen) {
        this.optPinLenGreaterThanMaxLen = optPinLenGreaterThanMaxLen;
    }

    public void setOptPinLenLessThanMinLen(int optPinLenLessThanMinLen) {
        this.optPinLenLessThanMinLen = optPinLenLessThanMinLen;
    }

    public void setOptZeroPinLen(int optZeroPinLen) {
        this.optZeroPinLen = optZeroPinLen;
    }

    public void setPinCacheSeconds(int pinCacheSeconds) {
        this.pinCacheSeconds = pinCacheSeconds;
    }

    public void setRandomKeyPad(boolean isRandomKeyPad) {
        this.isRandomKeyPad = isRandomKeyPad;
    }
}
