/*
 * Carries random bytes and a status code across a Binder call. writeByteArray stores the array
 * with its length, so createByteArray in the Parcel constructor rebuilds it at the same size
 * before the int is read.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable answer of the remote key injection service: randomBytes, then the error code (0 is success).
 */
public class IDeviceNonceResponse implements Parcelable {
    public static final Parcelable.Creator<IDeviceNonceResponse> CREATOR = new Parcelable.Creator<IDeviceNonceResponse>() {
        @Override
        public IDeviceNonceResponse createFromParcel(Parcel in) {
            return new IDeviceNonceResponse(in);
        }

        @Override
        public IDeviceNonceResponse[] newArray(int size) {
            return new IDeviceNonceResponse[size];
        }
    };
    public byte[] randomBytes;
    public int errorCode;

    public IDeviceNonceResponse() {
    }

    public IDeviceNonceResponse(Parcel in) {
        // A null array written by writeByteArray comes back as null here, so readers must check
        // randomBytes before using it.
        randomBytes = in.createByteArray();
        errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(randomBytes);
        dest.writeInt(errorCode);
    }
}
