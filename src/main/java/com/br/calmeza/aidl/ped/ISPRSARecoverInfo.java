/*
 * Holds two byte arrays and an int return code for passing across Binder; the arrays may be null
 * and come back as null after the round trip.
 */
package com.br.calmeza.aidl.ped;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPRSARecoverInfo implements Parcelable {
  public static final Creator<ISPRSARecoverInfo> CREATOR = new Creator<ISPRSARecoverInfo>() {
    public ISPRSARecoverInfo createFromParcel(Parcel parcel) {
      return new ISPRSARecoverInfo(parcel);
    }

    public ISPRSARecoverInfo[] newArray(int i) {
      return new ISPRSARecoverInfo[i];
    }
  };
  private byte[] dataSP;
  private byte[] keyInfoSP;
  private int retCode;

  public int describeContents() {
    return 0;
  }

  public byte[] getDataSP() {
    return this.dataSP;
  }

  public byte[] getKeyInfoSP() {
    return this.keyInfoSP;
  }

  public int getRetCode() {
    return this.retCode;
  }

  public void setDataSP(byte[] dataSP) {
    this.dataSP = dataSP;
  }

  public void setKeyInfoSP(byte[] keyInfoSP) {
    this.keyInfoSP = keyInfoSP;
  }

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }

  /**
   * The order dataSP, keyInfoSP, retCode must match the Parcel constructor exactly.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeByteArray(this.dataSP);
    parcel.writeByteArray(this.keyInfoSP);
    parcel.writeInt(this.retCode);
  }

  public ISPRSARecoverInfo() {
  }

  public ISPRSARecoverInfo(Parcel parcel) {
    this.dataSP = parcel.createByteArray();
    this.keyInfoSP = parcel.createByteArray();
    this.retCode = parcel.readInt();
  }
}
