/*
 * Carries a certificate string and a status code across a Binder call. writeToParcel and the
 * Parcel constructor use the same order, string then int, and CREATOR hands each parcel to that
 * constructor.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable answer of the remote key injection service: deviceCertification, then the error code (0 is success).
 */
public class ICertificateResponse implements Parcelable {
    public static final Parcelable.Creator<ICertificateResponse> CREATOR = new Parcelable.Creator<ICertificateResponse>() {
        @Override
        public ICertificateResponse createFromParcel(Parcel in) {
            return new ICertificateResponse(in);
        }

        @Override
        public ICertificateResponse[] newArray(int size) {
            return new ICertificateResponse[size];
        }
    };
    public String deviceCertification;
    public int errorCode;

    public ICertificateResponse() {
    }

    /**
     * Reads in the order writeToParcel writes. Swapping or adding a field on one side only would
     * misread every later value.
     */
    public ICertificateResponse(Parcel in) {
        deviceCertification = in.readString();
        errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceCertification);
        dest.writeInt(errorCode);
    }
}
