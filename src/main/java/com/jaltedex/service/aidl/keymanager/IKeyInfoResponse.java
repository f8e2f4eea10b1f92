/*
 * Reports whether a key exists, together with its check-value bytes, length and algorithm code, as
 * a Parcelable for Binder replies. writeToParcel and readFromParcel mirror each other field for
 * field, and CREATOR builds instances through the Parcel constructor.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyInfoResponse implements Parcelable {
    public boolean isExist;
    public byte[] kcv;
    public int keyLen;
    public int algType;

    public IKeyInfoResponse() {

    }

    public int getAlgType() {
        return algType;
    }

    public byte[] getKcv() {
        return kcv;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public void setKcv(byte[] kcv) {
        this.kcv = kcv;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public IKeyInfoResponse(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No boolean write is used here, so the flag travels as a single byte: true becomes 1 and
        // false becomes 0.
        dest.writeByte((byte) (isExist ? 1 : 0));
        dest.writeByteArray(kcv);
        dest.writeInt(keyLen);
        dest.writeInt(algType);
    }

    public void readFromParcel(Parcel source) {
        // Any nonzero byte reads as true, so the 1 written for isExist = true restores true and 0
        // restores false. This byte must stay the first value read, matching writeToParcel.
        isExist = (source.readByte() != 0);
        kcv = source.createByteArray();
        keyLen = source.readInt();
        algType = source.readInt();
    }

    public static final Creator<IKeyInfoResponse> CREATOR = new Creator<IKeyInfoResponse>() {
        @Override
        public IKeyInfoResponse createFromParcel(Parcel source) {
            return new IKeyInfoResponse(source);
        }

        @Override
        public IKeyInfoResponse[] newArray(int size) {
            return new IKeyInfoResponse[size];
        }
    };
}
