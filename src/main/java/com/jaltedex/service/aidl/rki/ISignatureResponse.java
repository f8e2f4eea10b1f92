/*
 * Carries a signature string and an integer error code between processes as a Parcelable. Callers
 * fill it through one of the constructors, writeToParcel flattens it, and CREATOR rebuilds it via
 * the Parcel constructor.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名结果类
 */
public class ISignatureResponse implements Parcelable {

    public String signature;
    public int errorCode;

    public ISignatureResponse() {
    }

    public ISignatureResponse(int errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * Leaves errorCode at its default of 0, so a response built from a signature alone reads as
     * code 0.
     */
    public ISignatureResponse(String signature) {
        this.signature = signature;
    }

    public ISignatureResponse(String signature, int errorCode) {
        this.signature = signature;
        this.errorCode = errorCode;
    }

    /**
     * The order here is int then string, the reverse of ISessionResponse. It must stay in step
     * with writeToParcel below, or each field receives the other's bytes.
     */
    public ISignatureResponse(Parcel in) {
        errorCode = in.readInt();
        signature = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(signature);
    }

    public static final Creator<ISignatureResponse> CREATOR = new Creator<ISignatureResponse>() {
        @Override
        public ISignatureResponse createFromParcel(Parcel in) {
            return new ISignatureResponse(in);
        }

        @Override
        public ISignatureResponse[] newArray(int size) {
            return new ISignatureResponse[size];
        }
    };
}
