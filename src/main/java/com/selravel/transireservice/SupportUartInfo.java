/*
 * Marks a UART port entry as Parcelable so it can cross Binder. It has no fields, so writeToParcel
 * writes nothing, the Parcel constructor reads nothing, and CREATOR yields empty entries.
 */
package com.selravel.transireservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A UART port listed by ICommService.getSupportUartInfoList.
 */
public class SupportUartInfo implements Parcelable {

    public SupportUartInfo() {
    }

    protected SupportUartInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SupportUartInfo> CREATOR = new Creator<SupportUartInfo>() {
        @Override
        public SupportUartInfo createFromParcel(Parcel in) {
            return new SupportUartInfo(in);
        }

        @Override
        public SupportUartInfo[] newArray(int size) {
            return new SupportUartInfo[size];
        }
    };
}
