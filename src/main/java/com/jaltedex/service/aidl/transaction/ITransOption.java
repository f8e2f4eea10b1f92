/*
 * Holds six settings that shape a card transaction: a user wait limit, four behaviour flags and a
 * card type, and carries them across Binder. writeToParcel and readFromParcel walk the same fields
 * in the same order. The Parcel constructor and CREATOR both rebuild an object through
 * readFromParcel.
 */
package com.jaltedex.service.aidl.transaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易参数类
 */
public class ITransOption implements Parcelable {

    /**
     * 等待用户操作时间
     */
    private int maxWaitingMs = 60000;//default 60 seconds
    /**
     * 是否强制联机交易
     */
    private boolean isForceOnline = false;
    /**
     * 是否跳过密码验证
     */
    private boolean skipPinVerification = false;
    /**
     * 是否在提示查看手机后重新发起交易
     */
    private boolean isSeePhoneStartTransAgain = false;
    /**
     * 是否在交易前等待卡片
     */
    private boolean waitCardBeforeTransaction = false;
    /**
     * 指定刷卡类型
     */
    private int cardType = CARD_TYPE_DEFAULT;
    /**
     * As a compile-time constant, this can be used in the cardType initializer above even though
     * it is declared later. Its value 0 is the card type used when none is set.
     */
    private static final int CARD_TYPE_DEFAULT = 0;


    public ITransOption() {
    }

    /**
     * Every field default is overwritten here, so the parcel must carry all six values.
     */
    public ITransOption(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * 获取等待用户操作时间
     *
     * @return
     */
    public int getMaxWaitingMs() {
        return maxWaitingMs;
    }

    /**
     * No range check is applied, and the value travels through the parcel unchanged.
     */
    public void setMaxWaitingMs(int maxWaitingMs) {
        this.maxWaitingMs = maxWaitingMs;
    }

    /**
     * 获取是否强制联机交易
     *
     * @return
     */
    public boolean isForceOnline() {
        return isForceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        isForceOnline = forceOnline;
    }

    /**
     * 获取是否跳过密码验证
     *
     * @return
     */
    public boolean isSkipPinVerification() {
        return skipPinVerification;
    }

    /**
     * 指定是否跳过密码验证
     *
     * @param skipPinVerification
     */
    public void setSkipPinVerification(boolean skipPinVerification) {
        this.skipPinVerification = skipPinVerification;
    }

    /**
     * 获取是否在提示查看手机后重新发起交易
     *
     * @return
     */
    public boolean isSeePhoneStartTransAgain() {
        return isSeePhoneStartTransAgain;
    }

    /**
     * 指定是否在提示查看手机后重新发起交易
     *
     * @param seePhoneStartTransAgain
     */
    public void setSeePhoneStartTransAgain(boolean seePhoneStartTransAgain) {
        isSeePhoneStartTransAgain = seePhoneStartTransAgain;
    }

    /**
     * 获取是否在交易前等待卡片
     *
     * @return
     */
    public boolean isWaitCardBeforeTransaction() {
        return waitCardBeforeTransaction;
    }

    /**
     * 指定是否在交易前等待卡片
     *
     * @param waitCardBeforeTransaction
     */
    public void setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
        this.waitCardBeforeTransaction = waitCardBeforeTransaction;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maxWaitingMs);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isForceOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.skipPinVerification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeePhoneStartTransAgain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.waitCardBeforeTransaction ? (byte) 1 : (byte) 0);
        // cardType goes last, giving the layout int, four bytes, int, which readFromParcel must
        // follow exactly.
        dest.writeInt(this.cardType);
    }

    /**
     * 解析
     *
     * @param in
     */
    public void readFromParcel(Parcel in) {
        // Any nonzero byte reads as true. For example, a default object round-trips as 60000,
        // false, false, false, false, 0.
        this.maxWaitingMs = in.readInt();
        this.isForceOnline = in.readByte() != 0;
        this.skipPinVerification = in.readByte() != 0;
        this.isSeePhoneStartTransAgain = in.readByte() != 0;
        this.waitCardBeforeTransaction = in.readByte() != 0;
        this.cardType = in.readInt();
    }

    public static final Creator<ITransOption> CREATOR = new Creator<ITransOption>() {
        @Override
        public ITransOption createFromParcel(Parcel source) {
            // Builds a fresh object whose field initializers run first and are then replaced by
            // readFromParcel.
            return new ITransOption(source);
        }

        @Override
        public ITransOption[] newArray(int size) {
            return new ITransOption[size];
        }
    };
}
