/*
 * Carries a key entry through Binder as a Parcelable: its value as a string, its check-value type
 * and string, and a byte array. The layout matches ICipherKeyInfo without the two protection-key
 * ints, so the two parcel formats are not interchangeable. Reading one with the other's
 * readFromParcel misaligns every field after kcv.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IPlainKeyInfo implements Parcelable {

    public int keyIndex;
    public int keyType;
    public int keyAlg;
    public String keyValue;
    public int kcvType;
    public String kcv;
    public byte[] iksn;

    public IPlainKeyInfo() {

    }

    public byte[] getIksn() {
        return iksn;
    }

    public String getKcv() {
        return kcv;
    }

    public int getKcvType() {
        return kcvType;
    }

    public int getKeyAlg() {
        return keyAlg;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setIksn(byte[] iksn) {
        this.iksn = iksn;
    }

    public void setKcv(String kcv) {
        this.kcv = kcv;
    }

    public void setKcvType(int kcvType) {
        this.kcvType = kcvType;
    }

    public void setKeyAlg(int keyAlg) {
        this.keyAlg = keyAlg;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * Fills every field through readFromParcel, so the new instance reflects exactly what the
     * parcel holds from its current read position.
     */
    public IPlainKeyInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire layout, and readFromParcel walks it in the same sequence.
        // writeString and writeByteArray both carry null through, so an unset keyValue, kcv or
        // iksn arrives as null on the other side.
        dest.writeInt(keyIndex);
        dest.writeInt(keyType);
        dest.writeInt(keyAlg);
        dest.writeString(keyValue);
        dest.writeInt(kcvType);
        dest.writeString(kcv);
        dest.writeByteArray(iksn);
    }

    public void readFromParcel(Parcel source) {
        keyIndex = source.readInt();
        keyType = source.readInt();
        keyAlg = source.readInt();
        keyValue = source.readString();
        kcvType = source.readInt();
        kcv = source.readString();
        iksn = source.createByteArray();
    }

    public static final Creator<IPlainKeyInfo> CREATOR = new Creator<IPlainKeyInfo>() {
        @Override
        public IPlainKeyInfo createFromParcel(Parcel source) {
            return new IPlainKeyInfo(source);
        }

        @Override
        public IPlainKeyInfo[] newArray(int size) {
            return new IPlainKeyInfo[size];
        }
    };
}
