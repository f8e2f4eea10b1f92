/*
 * Holds key attributes (check value, index, length, type, serial number) and an error string,
 * serialised to a Parcel in a fixed field order and rebuilt through CREATOR.
 */
package com.br.calmeza.aidl.ped;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPKeyInfo implements Parcelable {
  public static final Creator<ISPKeyInfo> CREATOR = new Creator<ISPKeyInfo>() {
    public ISPKeyInfo createFromParcel(Parcel parcel) {
      return new ISPKeyInfo(parcel);
    }

    public ISPKeyInfo[] newArray(int i) {
      return new ISPKeyInfo[i];
    }
  };
  private byte[] kcv;
  private byte keyIndex;
  /**
   * keyLen is a short but travels as a full int; the constructor narrows it back with a cast.
   */
  private short keyLen;
  private byte keyType;
  private byte[] ksn;
  private String error;

  public int describeContents() {
    return 0;
  }

  public String getError() {
    return this.error;
  }

  public byte[] getKcv() {
    return this.kcv;
  }

  public byte getKeyIndex() {
    return this.keyIndex;
  }

  public short getKeyLen() {
    return this.keyLen;
  }

  public byte getKeyType() {
    return this.keyType;
  }

  public byte[] getKsn() {
    return this.ksn;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setKcv(byte[] kcv) {
    this.kcv = kcv;
  }

  public void setKeyIndex(byte keyIndex) {
    this.keyIndex = keyIndex;
  }

  public void setKeyLen(short keyLen) {
    this.keyLen = keyLen;
  }

  public void setKeyType(byte keyType) {
    this.keyType = keyType;
  }

  public void setKsn(byte[] ksn) {
    this.ksn = ksn;
  }

  /**
   * The order kcv, index, length, type, ksn, error must match the Parcel constructor; index and
   * type take one byte each through writeByte, while keyLen takes an int.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeByteArray(this.kcv);
    parcel.writeByte(this.keyIndex);
    parcel.writeInt(this.keyLen);
    parcel.writeByte(this.keyType);
    parcel.writeByteArray(this.ksn);
    parcel.writeString(this.error);
  }

  public ISPKeyInfo() {
  }

  public ISPKeyInfo(Parcel parcel) {
    this.kcv = parcel.createByteArray();
    this.keyIndex = parcel.readByte();
    // Values written by writeToParcel are already in short range and survive unchanged; a larger
    // int from another writer would wrap, for example 65536 becomes 0.
    this.keyLen = (short) parcel.readInt();
    this.keyType = parcel.readByte();
    this.ksn = parcel.createByteArray();
    this.error = parcel.readString();
  }
}
