/*
 * Reply holder of two strings, data and error, parcelled in that order and rebuilt on the
 * receiving side through CREATOR.
 */
package com.br.calmeza.aidl.ped;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPRespData implements Parcelable {
  public static final Creator<ISPRespData> CREATOR = new Creator<ISPRespData>() {
    public ISPRespData createFromParcel(Parcel parcel) {
      return new ISPRespData(parcel);
    }

    public ISPRespData[] newArray(int i) {
      return new ISPRespData[i];
    }
  };
  private String data;
  private String error;

  public int describeContents() {
    return 0;
  }

  public String getData() {
    return this.data;
  }

  public String getError() {
    return this.error;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setError(String error) {
    this.error = error;
  }

  /**
   * Either string may be null; writeString and readString carry null through unchanged, and the
   * read order must match this one.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.data);
    parcel.writeString(this.error);
  }

  public ISPRespData() {
  }

  public ISPRespData(Parcel parcel) {
    this.data = parcel.readString();
    this.error = parcel.readString();
  }
}
