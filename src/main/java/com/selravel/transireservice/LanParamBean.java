/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance crosses a Binder call carrying no settings.
 */
package com.selravel.transireservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ethernet settings handed to ICommService.setLanParam and read by getLanConfig.
 */
public class LanParamBean implements Parcelable {

    public LanParamBean() {
    }

    /**
     * Any field added here must be read in the same order that writeToParcel writes it.
     */
    protected LanParamBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LanParamBean> CREATOR = new Creator<LanParamBean>() {
        @Override
        public LanParamBean createFromParcel(Parcel in) {
            return new LanParamBean(in);
        }

        @Override
        public LanParamBean[] newArray(int size) {
            return new LanParamBean[size];
        }
    };
}
