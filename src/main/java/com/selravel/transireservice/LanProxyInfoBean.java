/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance parcels with no content.
 */
package com.selravel.transireservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ethernet proxy settings handed to ICommService.setLanProxyInfo.
 */
public class LanProxyInfoBean implements Parcelable {

    public LanProxyInfoBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one. With both empty, any new field needs a line in
     * each.
     */
    protected LanProxyInfoBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LanProxyInfoBean> CREATOR = new Creator<LanProxyInfoBean>() {
        @Override
        public LanProxyInfoBean createFromParcel(Parcel in) {
            return new LanProxyInfoBean(in);
        }

        @Override
        public LanProxyInfoBean[] newArray(int size) {
            return new LanProxyInfoBean[size];
        }
    };
}
