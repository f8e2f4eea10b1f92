/*
 * Carries modulus and exponent byte arrays with separate length fields, an extra key-info array
 * and an int return code across Binder. Plain getters and setters hold the fields, and CREATOR
 * rebuilds an instance from a Parcel.
 */
package com.br.calmeza.aidl.ped;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPRSAKeyInfo implements Parcelable {
  public static final Creator<ISPRSAKeyInfo> CREATOR = new Creator<ISPRSAKeyInfo>() {
    public ISPRSAKeyInfo createFromParcel(Parcel parcel) {
      return new ISPRSAKeyInfo(parcel);
    }

    public ISPRSAKeyInfo[] newArray(int i) {
      return new ISPRSAKeyInfo[i];
    }
  };
  private byte[] exponentSP;
  /**
   * The length fields are set independently of the arrays; nothing here checks that they agree
   * with the array sizes.
   */
  private int exponentLenSP;
  private byte[] keyInfoSP;
  private byte[] modulusSP;
  private int modulusLenSP;
  private int retCode;

  public int describeContents() {
    return 0;
  }

  public int getExponentLenSP() {
    return this.exponentLenSP;
  }

  public byte[] getExponentSP() {
    return this.exponentSP;
  }

  public byte[] getKeyInfoSP() {
    return this.keyInfoSP;
  }

  public int getModulusLenSP() {
    return this.modulusLenSP;
  }

  public byte[] getModulusSP() {
    return this.modulusSP;
  }

  public int getRetCode() {
    return this.retCode;
  }

  public void setExponentLenSP(int exponentLenSP) {
    this.exponentLenSP = exponentLenSP;
  }

  public void setExponentSP(byte[] exponentSP) {
    this.exponentSP = exponentSP;
  }

  public void setKeyInfoSP(byte[] keyInfoSP) {
    this.keyInfoSP = keyInfoSP;
  }

  public void setModulusLenSP(int modulusLenSP) {
    this.modulusLenSP = modulusLenSP;
  }

  public void setModulusSP(byte[] modulusSP) {
    this.modulusSP = modulusSP;
  }

  public void setRetCode(int retCode) {
    this.retCode = retCode;
  }

  /**
   * The wire order differs from the declaration order: modulus length, exponent length, modulus,
   * key info, exponent, return code. The Parcel constructor reads in the same sequence, and
   * reordering either side alone shifts every later field.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(this.modulusLenSP);
    parcel.writeInt(this.exponentLenSP);
    parcel.writeByteArray(this.modulusSP);
    parcel.writeByteArray(this.keyInfoSP);
    parcel.writeByteArray(this.exponentSP);
    parcel.writeInt(this.retCode);
  }

  public ISPRSAKeyInfo() {
  }

  public ISPRSAKeyInfo(Parcel parcel) {
    this.modulusLenSP = parcel.readInt();
    this.exponentLenSP = parcel.readInt();
    // Arrays written as null come back as null through createByteArray.
    this.modulusSP = parcel.createByteArray();
    this.keyInfoSP = parcel.createByteArray();
    this.exponentSP = parcel.createByteArray();
    this.retCode = parcel.readInt();
  }
}
