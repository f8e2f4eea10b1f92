/*
 * Carries an error code, a status code and an int value across Binder as three ints written in
 * that order and read back in the same order by the Parcel constructor.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class IReadValueResponse implements Parcelable {
    /**
     * Parcel uses this to rebuild instances and arrays when the type is unmarshalled.
     */
    public static final Parcelable.Creator<IReadValueResponse> CREATOR = new Parcelable.Creator<IReadValueResponse>() {
        @Override // android.os.Parcelable.Creator
        public IReadValueResponse createFromParcel(Parcel in) {
            return new IReadValueResponse(in);
        }

        @Override // android.os.Parcelable.Creator
        public IReadValueResponse[] newArray(int size) {
            return new IReadValueResponse[size];
        }
    };
    public int errorCode;
    public int statusCode;
    public int value;

    public IReadValueResponse() {
    }

    public IReadValueResponse(Parcel in) {
        this.errorCode = in.readInt();
        this.statusCode = in.readInt();
        this.value = in.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor, or the values are read
        // into the wrong fields.
        dest.writeInt(this.errorCode);
        dest.writeInt(this.statusCode);
        dest.writeInt(this.value);
    }
}
