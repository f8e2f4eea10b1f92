/*
 * Carries a session reply across a Binder call as a TR-34 string and an integer error code.
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取SessionResponse类，用于获取会话响应密钥
 */
public class ISessionResponse implements Parcelable {

    public String tr34String;
    public int errorCode;

    public ISessionResponse() {
    }

    public ISessionResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Reads the string first and the int second, the same order writeToParcel writes them.
     * Swapping either side would misread the stream.
     */
    public ISessionResponse(Parcel in) {
        tr34String = in.readString();
        errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tr34String);
        parcel.writeInt(errorCode);
    }

    public static final Creator<ISessionResponse> CREATOR = new Creator<ISessionResponse>() {
        @Override
        public ISessionResponse createFromParcel(Parcel in) {
            return new ISessionResponse(in);
        }

        @Override
        public ISessionResponse[] newArray(int size) {
            return new ISessionResponse[size];
        }
    };
}
