/*
 * Carries a network operator's long name, short name, numeric code and a state int through a
 * Parcel. The four-argument constructor and the Parcel constructor fill the same fields. The
 * getters expose them read-only, since the class has no setters.
 */
package com.selravel.transireservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A network operator found by the phone service's cell scan; mState is 0 unknown, 1 available, 2 current, 3 forbidden.
 */
public class OperatorInfoBean implements Parcelable {
    private String mOperatorAlphaLong;
    private String mOperatorAlphaShort;
    private String mOperatorNumeric;
    /**
     * Kept as a raw int. The bean does not check it, so values outside 0 to 3 pass through
     * unchanged.
     */
    private int mState;

    /**
     * Leaves all three strings null and mState at 0.
     */
    public OperatorInfoBean() {
    }

    public OperatorInfoBean(String mOperatorAlphaLong, String mOperatorAlphaShort, String mOperatorNumeric, int mState) {
        this.mOperatorAlphaLong = mOperatorAlphaLong;
        this.mOperatorAlphaShort = mOperatorAlphaShort;
        this.mOperatorNumeric = mOperatorNumeric;
        this.mState = mState;
    }

    /**
     * Reads the three strings then the int, in the exact order writeToParcel writes them. A
     * mismatch would shift every later value.
     */
    protected OperatorInfoBean(Parcel in) {
        mOperatorAlphaLong = in.readString();
        mOperatorAlphaShort = in.readString();
        mOperatorNumeric = in.readString();
        mState = in.readInt();
    }

    public String getmOperatorAlphaLong() {
        return mOperatorAlphaLong;
    }

    public String getmOperatorAlphaShort() {
        return mOperatorAlphaShort;
    }

    public String getmOperatorNumeric() {
        return mOperatorNumeric;
    }

    public int getmState() {
        return mState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOperatorAlphaLong);
        dest.writeString(mOperatorAlphaShort);
        dest.writeString(mOperatorNumeric);
        dest.writeInt(mState);
    }

    public static final Creator<OperatorInfoBean> CREATOR = new Creator<OperatorInfoBean>() {
        @Override
        public OperatorInfoBean createFromParcel(Parcel in) {
            return new OperatorInfoBean(in);
        }

        @Override
        public OperatorInfoBean[] newArray(int size) {
            return new OperatorInfoBean[size];
        }
    };
}
