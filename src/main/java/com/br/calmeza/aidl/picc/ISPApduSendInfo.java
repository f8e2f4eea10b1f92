/*
 * Holds the outgoing side of an ISO command (command bytes, input data and two length integers)
 * flattened into a Parcel so the proxy in ISPIPicc can send it to the service.
 */
package com.br.calmeza.aidl.picc;

import android.os.Parcel;
import android.os.Parcelable;

public class ISPApduSendInfo  implements Parcelable {
    private byte[] command;
    private byte[] dataIn;
    private int lc;
    private int le;

    public ISPApduSendInfo() {

    }

    /**
     * Rebuilds the object in the order command, dataIn, lc, le; writeToParcel must write the same
     * order, because the Parcel stream carries no names.
     */
    public ISPApduSendInfo(Parcel in) {
        command = in.createByteArray();
        dataIn = in.createByteArray();
        lc = in.readInt();
        le = in.readInt();
    }

    public static final Creator<ISPApduSendInfo> CREATOR = new Creator<ISPApduSendInfo>() {
        @Override
        public ISPApduSendInfo createFromParcel(Parcel in) {
            return new ISPApduSendInfo(in);
        }

        @Override
        public ISPApduSendInfo[] newArray(int size) {
            return new ISPApduSendInfo[size];
        }
    };

    public byte[] getCommand() {
        return command;
    }

    public int getLc() {
        return lc;
    }

    public int getLe() {
        return le;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public void setLe(int le) {
        this.le = le;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as length -1 and createByteArray turns that back into null, so a
        // null command or dataIn survives the round trip as null rather than as an empty array.
        dest.writeByteArray(command);
        dest.writeByteArray(dataIn);
        dest.writeInt(lc);
        dest.writeInt(le);
    }
}
