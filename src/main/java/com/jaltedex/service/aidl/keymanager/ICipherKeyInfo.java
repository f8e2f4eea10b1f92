/*
 * Carries one key entry across a Binder boundary as a Parcelable: an index, a type and an
 * algorithm code, the key value as a string, check-value type and string, two protection-key ints
 * and a byte array. readFromParcel must consume fields in exactly the order writeToParcel produces
 * them. The Parcel constructor and CREATOR rebuild an instance through readFromParcel.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class ICipherKeyInfo implements Parcelable {

    public int keyIndex;
    public int keyType;
    public int keyAlg;
    public String cipherKeyValue;
    public int kcvType;
    public String kcv;
    public int indexProtectionKey;
    public int typeProtectionKey;
    public byte[] iksn;

    public ICipherKeyInfo() {

    }

    public String getCipherKeyValue() {
        return cipherKeyValue;
    }

    public byte[] getIksn() {
        return iksn;
    }

    public int getIndexProtectionKey() {
        return indexProtectionKey;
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

    public int getTypeProtectionKey() {
        return typeProtectionKey;
    }

    public void setCipherKeyValue(String cipherKeyValue) {
        this.cipherKeyValue = cipherKeyValue;
    }

    public void setIksn(byte[] iksn) {
        this.iksn = iksn;
    }

    public void setIndexProtectionKey(int indexProtectionKey) {
        this.indexProtectionKey = indexProtectionKey;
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

    public void setTypeProtectionKey(int typeProtectionKey) {
        this.typeProtectionKey = typeProtectionKey;
    }

    /**
     * CREATOR uses this constructor. Delegating to readFromParcel keeps one definition of the
     * field order, shared with callers that refill an existing instance.
     */
    public ICipherKeyInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. Values are read back by position with no tags, so
        // adding, removing or reordering a write without mirroring it in readFromParcel shifts
        // every later field.
        dest.writeInt(keyIndex);
        dest.writeInt(keyType);
        dest.writeInt(keyAlg);
        dest.writeString(cipherKeyValue);
        dest.writeInt(kcvType);
        dest.writeString(kcv);
        dest.writeInt(indexProtectionKey);
        dest.writeInt(typeProtectionKey);
        // writeByteArray records a length before the bytes, so a null iksn is written as a marker
        // and comes back from createByteArray as null rather than as an empty array.
        dest.writeByteArray(iksn);
    }

    public void readFromParcel(Parcel source) {
        keyIndex = source.readInt();
        keyType = source.readInt();
        keyAlg = source.readInt();
        cipherKeyValue = source.readString();
        kcvType = source.readInt();
        kcv = source.readString();
        indexProtectionKey = source.readInt();
        typeProtectionKey = source.readInt();
        // createByteArray allocates a new array sized from the recorded length, so the rebuilt
        // object does not share the sender's buffer.
        iksn = source.createByteArray();
    }

    public static final Creator<ICipherKeyInfo> CREATOR = new Creator<ICipherKeyInfo>() {
        @Override
        public ICipherKeyInfo createFromParcel(Parcel source) {
            return new ICipherKeyInfo(source);
        }

        @Override
        public ICipherKeyInfo[] newArray(int size) {
            return new ICipherKeyInfo[size];
        }
    };
}
