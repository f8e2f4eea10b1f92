package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

/**
 * 新ADA密码键盘选项
 */
public class IAdaPinOption implements Parcelable {
    /**
     * These are defaults only. setMinPinLength and setMaxPinLength store any value without
     * checking it against these bounds.
     */
    private static final int MIN_PIN_LENGTH = 4;
    private static final int MAX_PIN_LENGTH = 12;

    /**
     * 超时等待时间，超过此时间则没有回应返回超时
     */
    private int maxWaitingSeconds = 30;

    /**
     * input PIN caching time, unit: Second
     */
    private int pinCacheSeconds = 30;

    /**
     * 最少输入长度
     * If the minPinLength is > 0, length of pin can't less than the minPinLength
     * user needs to input at least minPinLength number before confirm the PIN
     */
    private int minPinLength = MIN_PIN_LENGTH;

    /**
     * 最大输入长度
     * The maxPinLength can't greater than 12
     * if the user input maxPinLength numbers, the  SDK return the result
     * ADA_EPinOperateRet.PINPAD_OPER_OK to user
     */
    private int maxPinLength = MAX_PIN_LENGTH;

    /**
     * 密码输入长度为0的策略
     * strategy of PIN with zero length
     *
     * 0: try to read next PIN until timeout and then return error code.
     * 1: if no any correct PIN read(one or more), then return error code, as option 0,we care it may be attack for
     *      device if PIN with zero length. return directly will be a difficult for hacker;
     * 2: return yes, if there are correct PINs, as option 1, we care it will be attacks for device, we think the
     *      POS must be stopped by the bank if it has attacked by hackers, not care it.
     * 3: return bypassed, if not any correct PIN read, as option 2, we think if the device has been stopped by
     *       the bank, then the user has pushing the cancel key
     */
    private int optZeroPinLen = 0;

    /**
     * 是否触发时退出
     * if pin pad should treat clear key as cancel
     * 0: do nothing
     * 1: close pin pad
     * 2: clear key pressed once
     * 3: clear key pressed two times
     */
    private int considerClearKeyAsCancel = 0;

    /**
     * 是否认为取消
     * if cancel key should be considered as bypass
     * 0: do nothing
     * 1: do not use this mechanism, return directly when cancel key pressed
     */
    private boolean isConsiderCancelAsBypass = false;

    /**
     * 少于最小长度的优选策略
     * optimization strategy of PIN with length less than min
     *
     * 0: bypassed directly. an easy way for the POS reduce fees. but if POS wants to know the difference between pressing Cancel key and not inputting anything,
     *      then should publish the realize of this strategy
     * 1: no check, return yes directly
     * 2: try to read next PIN till timeout
     */
    private int optPinLenLessThanMinLen = 0;

    /**
     * 大于最大长度的优选策略
     * optimization strategy of PIN with length greater than max length
     *
     * 0: bypassed directly, easy for developer
     * 1: no check, return yes directly
     * 2: try to read next PIN till timeout
     */
    private int optPinLenGreaterThanMaxLen = 0;

    /**
     * backspace key消失的表现
     * behavior of backspace key
     *
     * 0: if there are no any PIN input, then backspace key will be invalid,
     *      if the length of PIN < 1, then [clear] key will be replaced if [backspace] key.
     *      This strategy will be protect user's input from mis-touching.
     * 1: if there are no any PIN input, [clear] key will be replaced if [backspace] key, as option 1, you can't change your input after pushing backspace key
     * 2: keep the keypad as what it is
     *
     */
    private int optBehaviorOfBackspace = 0;

    /**
     * 是否认为超时取消
     * if timeout should be considered as bypass
     *0: do nothing
     *1: do not use this mechanism, return directly when timeout
     */
    private boolean isConsiderTimeoutAsBypass = false;

    /**
     * 是否返回固定的key值
     * accept null value
     */
    private int adaKeyFeature = 0;

    /**
     * This is kept separately from referPointKeyList and is not updated by setReferPointKeyList.
     * getReferPointKeyArray trusts this count, so set both together.
     */
    private int referPointKeyCount;

    /**
     *个代表小数点的标志，键盘上只有一个定点密钥，如果有两个或两个以上，则从左到右，从上到下。长度必须为0，reference.length>0
     * accept null value, length must be 0, reference.length>0
     */
    private List<String> referPointKeyList;

    /**
     * Required by Parcelable so the receiving process can rebuild the option through the Parcel
     * constructor.
     */
    public final static Parcelable.Creator<IAdaPinOption> CREATOR = new Parcelable.Creator<IAdaPinOption>() {

        @Override
        public IAdaPinOption createFromParcel(Parcel source) {

            return new IAdaPinOption(source);
        }

        @Override
        public IAdaPinOption[] newArray(int size) {

            return new IAdaPinOption[size];
        }
    };

    /**
     * Keeps the field defaults: 30 s wait and cache, PIN length 4 to 12, every option 0 or false,
     * a reference key count of 0 and a null list.
     */
    public IAdaPinOption() {

    }

    public IAdaPinOption(Parcel source) {

        // Fields are read in exactly the order writeToParcel writes them, with the two booleans as
        // single bytes. Adding or moving a field on one side only shifts every later value.
        maxWaitingSeconds = source.readInt();
        pinCacheSeconds = source.readInt();
        minPinLength = source.readInt();
        maxPinLength = source.readInt();
        optZeroPinLen = source.readInt();
        considerClearKeyAsCancel = source.readInt();
        isConsiderCancelAsBypass = source.readByte() != 0;
        optPinLenLessThanMinLen = source.readInt();
        optPinLenGreaterThanMaxLen = source.readInt();
        optBehaviorOfBackspace = source.readInt();
        isConsiderTimeoutAsBypass = source.readByte() != 0;
        adaKeyFeature = source.readInt();
        referPointKeyCount = source.readInt();
        // Gives null when a null list was written, so referPointKeyList can come back null.
        referPointKeyList = source.createStringArrayList();

    }

    @Override
    public int describeContents() {

        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * 是否返回固定的key值
     *accept null value
     */
    public int getAdaKeyFeature() {

        return adaKeyFeature;
    }

    /**
     * 是否触发时退出
     */
    public int getConsiderClearKeyAsCancel() {

        return considerClearKeyAsCancel;
    }

    public int getMaxPinLength() {

        return maxPinLength;
    }

    /**
     * 超时等待时间
     */
    public int getMaxWaitingSeconds() {

        return maxWaitingSeconds;
    }

    public int getMinPinLength() {

        return minPinLength;
    }

    /**
     * backspace key消失的表现
     */
    public int getOptBehaviorOfBackspace() {

        return optBehaviorOfBackspace;
    }

    /**
     * 大于最大长度的优选策略
     */
    public int getOptPinLenGreaterThanMaxLen() {

        return optPinLenGreaterThanMaxLen;
    }

    /**
     * 少于最小长度的优选策略
     */
    public int getOptPinLenLessThanMinLen() {

        return optPinLenLessThanMinLen;
    }

    /**
     * 密码输入长度为0的策略
     */
    public int getOptZeroPinLen() {

        return optZeroPinLen;
    }

    /**
     * 密码缓存时间
     */
    public int getPinCacheSeconds() {

        return pinCacheSeconds;
    }

    public byte[] getPolicy() {

        // Fixed 8-byte layout with one byte per option in field order, booleans as 1 or 0, and the
        // last byte always 0. Int options keep only their low 8 bits, so 257 becomes 1. PIN
        // lengths, timeouts, adaKeyFeature and reference keys are not included.
        byte[] array = new byte[8];
        int j = 0;
        array[j++] = (byte) optZeroPinLen;
        array[j++] = (byte) considerClearKeyAsCancel;
        array[j++] = isConsiderCancelAsBypass ? (byte) 0x01 : (byte) 0x00;
        array[j++] = (byte) optPinLenLessThanMinLen;
        array[j++] = (byte) optPinLenGreaterThanMaxLen;
        array[j++] = (byte) optBehaviorOfBackspace;
        array[j++] = isConsiderTimeoutAsBypass ? (byte) 0x01 : (byte) 0x00;
        array[j++] = 0;
        return array;
    }

    /**
     * 取每个小数点标志字符串的首字节
     */
    public byte[] getReferPointKeyArray() {

        // A negative count throws NegativeArraySizeException. A count of 0 returns an empty array
        // without touching the list, so a null list is fine then. Otherwise the list must hold at
        // least referPointKeyCount strings, none of them empty.
        byte[] array = new byte[referPointKeyCount];
        for (int i = 0; i < referPointKeyCount; ++i) {
            String temp = referPointKeyList.get(i);
            // getBytes uses the default charset, UTF-8 on Android. So "." gives 0x2E, while a
            // multi-byte character contributes only its first byte.
            array[i] = temp.getBytes()[0];
            Log.d("Pinpad", String.format("referValue %s", temp));
        }
        return array;
    }

    public int getReferPointKeyCount() {

        return referPointKeyCount;
    }
    /**
     *  个代表小数点的标志，键盘上只有一个定点密钥，如果有两个或两个以上，则从左到右，从上到下。
     * accept null value, length must be 0, reference.length>0
     */
    public List<String> getReferPointKeyList() {

        return referPointKeyList;
    }
    /**
     * 是否认为取消
     */
    public boolean isConsiderCancelAsBypass() {

        return isConsiderCancelAsBypass;
    }

    /**
     * 是否认为超时取消
     */
    public boolean isConsiderTimeoutAsBypass() {

        return isConsiderTimeoutAsBypass;
    }
    /**
     *  是否返回固定的key值
     *  accept null value
     */
    public void setAdaKeyFeature(int adaKeyFeature) {

        this.adaKeyFeature = adaKeyFeature;
    }


    public void setConsiderCancelAsBypass(boolean isConsiderCancelAsBypass) {

        this.isConsiderCancelAsBypass = isConsiderCancelAsBypass;
    }

    /**
     * 是否触发时退出
     */
    public void setConsiderClearKeyAsCancel(int considerClearKeyAsCancel) {

        this.considerClearKeyAsCancel = considerClearKeyAsCancel;
    }

    public void setConsiderTimeoutAsBypass(boolean isConsiderTimeoutAsBypass) {

        this.isConsiderTimeoutAsBypass = isConsiderTimeoutAsBypass;
    }

    public void setMaxPinLength(int maxPinLength) {

        this.maxPinLength = maxPinLength;
    }

    public void setMaxWaitingSeconds(int maxWaitingSeconds) {

        this.maxWaitingSeconds = maxWaitingSeconds;
    }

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

    public void setReferPointKeyCount(int referPointKeyCount) {

        this.referPointKeyCount = referPointKeyCount;
    }
    /**
     * accept null value, length must be 0, reference.length>0
     */
    public void setReferPointKeyList(List<String> referPointKeyList) {

        this.referPointKeyList = referPointKeyList;
    }

    /**
     * This order is the format the Parcel constructor reads back, so keep both in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(maxWaitingSeconds);
        dest.writeInt(pinCacheSeconds);
        dest.writeInt(minPinLength);
        dest.writeInt(maxPinLength);
        dest.writeInt(optZeroPinLen);
        dest.writeInt(considerClearKeyAsCancel);
        dest.writeByte((byte) (isConsiderCancelAsBypass ? 1 : 0));
        dest.writeInt(optPinLenLessThanMinLen);
        dest.writeInt(optPinLenGreaterThanMaxLen);
        dest.writeInt(optBehaviorOfBackspace);
        dest.writeByte((byte) (isConsiderTimeoutAsBypass ? 1 : 0));
        dest.writeInt(adaKeyFeature);
        dest.writeInt(referPointKeyCount);
        // A null list is written as a marker that reads back as null.
        dest.writeStringList(referPointKeyList);

    }
}
