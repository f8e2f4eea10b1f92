/*
 * Carries an error code and a keyboard backlight level across a Binder call. The Parcel
 * constructor reads the two ints in the same order writeToParcel writes them, and CREATOR uses
 * that constructor to rebuild instances.
 */
package com.jaltedex.service.aidl.insider;

import android.os.Parcel;
import android.os.Parcelable;

public final class IBacklightResponse implements Parcelable {
    public int errorCode;
    public int kbdBacklightLevel;


    public IBacklightResponse(Parcel parcel) {
        this.errorCode = parcel.readInt();
        this.kbdBacklightLevel = parcel.readInt();
    }

    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.errorCode);
        parcel.writeInt(this.kbdBacklightLevel);
    }

    public IBacklightResponse() {
    }


    public static final Creator<IBacklightResponse> CREATOR = new Creator<IBacklightResponse>() {
        public IBacklightResponse createFromParcel(Parcel parcel) {
            return new IBacklightResponse(parcel);
        }

        public IBacklightResponse[] newArray(int size) {
            return new IBacklightResponse[size];
        }
    };

}
