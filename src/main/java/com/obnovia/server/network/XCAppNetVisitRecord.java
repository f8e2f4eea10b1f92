package com.obnovia.server.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app's network visit, as IXCAppNetManager hands it across the binder in a typed list. The
 * interface only moves records; nothing in this code reads one, so it carries no fields.
 */
public class XCAppNetVisitRecord implements Parcelable {

    protected XCAppNetVisitRecord(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<XCAppNetVisitRecord> CREATOR = new Creator<XCAppNetVisitRecord>() {
        @Override
        public XCAppNetVisitRecord createFromParcel(Parcel in) {
            return new XCAppNetVisitRecord(in);
        }

        @Override
        public XCAppNetVisitRecord[] newArray(int size) {
            return new XCAppNetVisitRecord[size];
        }
    };
}
