/*
 * Carries CSR text and a status code across a Binder call. CREATOR rebuilds it through the Parcel
 * constructor, which reads the string then the int, just as writeToParcel wrote them.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable answer of the remote key injection service: csrData, then the error code (0 is success).
 */
public class ICsrResponse implements Parcelable {
    public static final Parcelable.Creator<ICsrResponse> CREATOR = new Parcelable.Creator<ICsrResponse>() {
        @Override
        public ICsrResponse createFromParcel(Parcel in) {
            return new ICsrResponse(in);
        }

        @Override
        public ICsrResponse[] newArray(int size) {
            return new ICsrResponse[size];
        }
    };
    public String csrData;
    public int errorCode;

    public ICsrResponse() {
    }

    /**
     * The field order here must match writeToParcel, since a Parcel holds no field names.
     */
    public ICsrResponse(Parcel in) {
        csrData = in.readString();
        errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csrData);
        dest.writeInt(errorCode);
    }
}
