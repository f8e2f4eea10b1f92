/*
 * Carries the result of a read across Binder: an int result code, four track strings and an error
 * string, written and read back in one fixed order. Getters and setters hold the fields, and
 * CREATOR rebuilds an instance from a Parcel.
 */
package com.br.calmeza.aidl.mag;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPTrackData implements Parcelable {
  /**
   * The ISPIMag Proxy uses this to rebuild readSP and readExtSP results after reading a nonzero
   * presence flag.
   */
  public static final Creator<ISPTrackData> CREATOR = new Creator<ISPTrackData>() {
    public ISPTrackData createFromParcel(Parcel parcel) {
      return new ISPTrackData(parcel);
    }

    public ISPTrackData[] newArray(int i) {
      return new ISPTrackData[i];
    }
  };
  private String err;
  private int resultCodeSP;
  private String track1SP;
  private String track2SP;
  private String track3SP;
  private String track4SP;

  public int describeContents() {
    return 0;
  }

  public String getErr() {
    return this.err;
  }

  public int getResultCodeSP() {
    return this.resultCodeSP;
  }

  public String getTrack1SP() {
    return this.track1SP;
  }

  public String getTrack2SP() {
    return this.track2SP;
  }

  public String getTrack3SP() {
    return this.track3SP;
  }

  public String getTrack4SP() {
    return this.track4SP;
  }

  public void setErr(String err) {
    this.err = err;
  }

  public void setResultCodeSP(int resultCodeSP) {
    this.resultCodeSP = resultCodeSP;
  }

  public void setTrack1SP(String track1SP) {
    this.track1SP = track1SP;
  }

  public void setTrack2SP(String track2SP) {
    this.track2SP = track2SP;
  }

  public void setTrack3SP(String track3SP) {
    this.track3SP = track3SP;
  }

  public void setTrack4SP(String track4SP) {
    this.track4SP = track4SP;
  }

  /**
   * The order here, result code then tracks 1 to 4 then err, must match the Parcel constructor
   * exactly; err is declared first but travels last. The flags argument is not used.
   */
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(this.resultCodeSP);
    parcel.writeString(this.track1SP);
    parcel.writeString(this.track2SP);
    parcel.writeString(this.track3SP);
    parcel.writeString(this.track4SP);
    parcel.writeString(this.err);
  }

  public ISPTrackData() {
  }

  /**
   * Reads fields in the same sequence writeToParcel wrote them; strings written as null come back
   * as null.
   */
  public ISPTrackData(Parcel parcel) {
    this.resultCodeSP = parcel.readInt();
    this.track1SP = parcel.readString();
    this.track2SP = parcel.readString();
    this.track3SP = parcel.readString();
    this.track4SP = parcel.readString();
    this.err = parcel.readString();
  }
}
