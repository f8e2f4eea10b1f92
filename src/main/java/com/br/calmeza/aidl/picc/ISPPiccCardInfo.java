/*
 * Describes a card found by detection (a type byte, an id byte, two byte arrays and an error code)
 * and carries it across processes as a Parcelable. ISPIPicc returns it from detectSP behind a
 * presence flag.
 */
package com.br.calmeza.aidl.picc;

import android.os.Parcel;
import android.os.Parcelable;

public  class ISPPiccCardInfo  implements Parcelable {
    private byte cardTypeSP;
    private byte cidSP;
    private byte[] otherSP;
    private byte[] serialInfoSP;
    private int errorCode;

    /**
     * Leaves every field at its default, so an unfilled instance parcels as two zero bytes, two
     * null arrays and error code 0.
     */
    public ISPPiccCardInfo() {

    }

    /**
     * Reads in the order cardTypeSP, cidSP, otherSP, serialInfoSP, errorCode, which must match
     * writeToParcel exactly. Both arrays are length-prefixed, so a null array reads back as null.
     */
    public ISPPiccCardInfo(Parcel in) {
        cardTypeSP = in.readByte();
        cidSP = in.readByte();
        otherSP = in.createByteArray();
        serialInfoSP = in.createByteArray();
        errorCode = in.readInt();
    }

    public static final Creator<ISPPiccCardInfo> CREATOR = new Creator<ISPPiccCardInfo>() {
        @Override
        public ISPPiccCardInfo createFromParcel(Parcel in) {
            return new ISPPiccCardInfo(in);
        }

        @Override
        public ISPPiccCardInfo[] newArray(int size) {
            return new ISPPiccCardInfo[size];
        }
    };

    public byte getCardTypeSP() {
        return cardTypeSP;
    }

    public byte getCidSP() {
        return cidSP;
    }

    public byte[] getOtherSP() {
        return otherSP;
    }

    public byte[] getSerialInfoSP() {
        return serialInfoSP;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setCardTypeSP(byte cardTypeSP) {
        this.cardTypeSP = cardTypeSP;
    }

    public void setCidSP(byte cidSP) {
        this.cidSP = cidSP;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setOtherSP(byte[] otherSP) {
        this.otherSP = otherSP;
    }

    public void setSerialInfoSP(byte[] serialInfoSP) {
        this.serialInfoSP = serialInfoSP;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(cardTypeSP);
        dest.writeByte(cidSP);
        dest.writeByteArray(otherSP);
        dest.writeByteArray(serialInfoSP);
        dest.writeInt(errorCode);
    }
}
