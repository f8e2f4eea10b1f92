/*
 * Returns the outcome of a TR-34 key load across a Binder call as an integer error code and a key
 * check value string. The two are written and read back in that order.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TR-34 key response
 */
public class ITR34KeyResponse implements Parcelable {

    public int errorCode;//SDK errorCode
    public String kcvData;//KCV data

    public ITR34KeyResponse() {
    }

    /**
     * Must read int then string to match writeToParcel; a mismatch would shift every field that
     * follows.
     */
    public ITR34KeyResponse(Parcel in) {
        errorCode = in.readInt();
        kcvData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(kcvData);
    }

    public static final Creator<ITR34KeyResponse> CREATOR = new Creator<ITR34KeyResponse>() {
        @Override
        public ITR34KeyResponse createFromParcel(Parcel in) {
            return new ITR34KeyResponse(in);
        }

        @Override
        public ITR34KeyResponse[] newArray(int size) {
            return new ITR34KeyResponse[size];
        }
    };
}
