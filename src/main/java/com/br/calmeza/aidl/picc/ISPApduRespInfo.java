/*
 * Carries the result of an ISO command across the binder interface: response bytes, two status
 * bytes and an error code, written to and rebuilt from a Parcel so a service can return it to
 * another process.
 */
package com.br.calmeza.aidl.picc;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPApduRespInfo implements Parcelable {
    private byte swa;
    private byte swb;
    private byte[] dataOut;
    private int errCode;

    public ISPApduRespInfo() {}

    /**
     * Reads fields in the wire order dataOut, swa, swb, errCode, which differs from declaration
     * order; it must match writeToParcel exactly, since a Parcel has no field tags and one step
     * out of place misreads every later field.
     */
    public ISPApduRespInfo(Parcel in) {
        dataOut = in.createByteArray();
        swa = in.readByte();
        swb = in.readByte();
        errCode = in.readInt();
    }

    public static final Creator<ISPApduRespInfo> CREATOR = new Creator<ISPApduRespInfo>() {
        @Override
        public ISPApduRespInfo createFromParcel(Parcel in) {
            return new ISPApduRespInfo(in);
        }

        @Override
        public ISPApduRespInfo[] newArray(int size) {
            return new ISPApduRespInfo[size];
        }
    };

    public byte getSwa() {
        return swa;
    }

    public byte getSwb() {
        return swb;
    }

    public byte[] getDataOut() {
        return dataOut;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setDataOut(byte[] dataOut) {
        this.dataOut = dataOut;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setSwa(byte swa) {
        this.swa = swa;
    }

    public void setSwb(byte swb) {
        this.swb = swb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(dataOut);
        dest.writeByte(swa);
        dest.writeByte(swb);
        dest.writeInt(errCode);
    }
}
