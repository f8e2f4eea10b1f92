/*
 * Holds two byte arrays and an error string for passing across Binder, serialised in the order
 * ksnSP, resultSP, error; CREATOR rebuilds an instance from that sequence.
 */
package com.br.calmeza.aidl.ped;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPDUKPTResult implements Parcelable {
  public static final Creator<ISPDUKPTResult> CREATOR = new Creator<ISPDUKPTResult>() {
    public ISPDUKPTResult createFromParcel(Parcel parcel) {
      return new ISPDUKPTResult(parcel);
    }

    public ISPDUKPTResult[] newArray(int i) {
      return new ISPDUKPTResult[i];
    }
  };
  private String error;
  /**
   * Getters and setters return and store the array reference as given, so the caller and this
   * object share one array.
   */
  private byte[] ksnSP;
  private byte[] resultSP;

  public int describeContents() {
    return 0;
  }

  public String getError() {
    return this.error;
  }

  public byte[] getKsnSP() {
    return this.ksnSP;
  }

  public byte[] getResultSP() {
    return this.resultSP;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setKsnSP(byte[] ksnSP) {
    this.ksnSP = ksnSP;
  }

  public void setResultSP(byte[] resultSP) {
    this.resultSP = resultSP;
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeByteArray(this.ksnSP);
    parcel.writeByteArray(this.resultSP);
    parcel.writeString(this.error);
  }

  public ISPDUKPTResult() {
  }

  /**
   * createByteArray returns null for an array written as null, so null fields survive the round
   * trip; the read order must stay in step with writeToParcel.
   */
  public ISPDUKPTResult(Parcel parcel) {
    this.ksnSP = parcel.createByteArray();
    this.resultSP = parcel.createByteArray();
    this.error = parcel.readString();
  }
}
