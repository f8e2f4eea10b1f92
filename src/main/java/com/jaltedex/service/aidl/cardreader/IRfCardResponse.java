/*
 * Holds the polling data of an RF card (several byte arrays plus a type and subtype) and moves it
 * across Binder through a fixed Parcel order. setATQA stores its bytes reversed, and the type
 * setters keep only the low 8 bits. toString renders each non-null array as uppercase hex on its
 * own line; resetByte clears everything so one instance can be refilled.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class IRfCardResponse implements Parcelable {
    private byte[] ATQA;
    private byte[] ATQB;
    private byte[] ATS;
    private byte[] ATTRIBResp;
    private byte[] PUPI;
    private byte[] SAK;
    private byte[] UID;
    private int subType;
    private int type;
    public static final Parcelable.Creator<IRfCardResponse> CREATOR = new Parcelable.Creator<IRfCardResponse>() {
        @Override // android.os.Parcelable.Creator
        public IRfCardResponse createFromParcel(Parcel source) {
            return new IRfCardResponse(source);
        }

        @Override // android.os.Parcelable.Creator
        public IRfCardResponse[] newArray(int size) {
            return new IRfCardResponse[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public byte[] getATQA() {
        return this.ATQA;
    }

    public byte[] getATQB() {
        return this.ATQB;
    }

    public byte[] getATS() {
        return this.ATS;
    }

    public byte[] getATTRIBResp() {
        return this.ATTRIBResp;
    }

    public byte[] getPUPI() {
        return this.PUPI;
    }

    public byte[] getSAK() {
        return this.SAK;
    }

    public int getSubType() {
        return this.subType;
    }

    public int getType() {
        return this.type;
    }

    public byte[] getUID() {
        return this.UID;
    }

    /**
     * Reads in the order ATQA, ATQB, ATS, ATTRIBResp, PUPI, UID, SAK, type, subType, which matches
     * writeToParcel (UID before SAK, unlike the field order); null arrays come back as null.
     */
    public void readFromParcel(Parcel source) {
        this.ATQA = source.createByteArray();
        this.ATQB = source.createByteArray();
        this.ATS = source.createByteArray();
        this.ATTRIBResp = source.createByteArray();
        this.PUPI = source.createByteArray();
        this.UID = source.createByteArray();
        this.SAK = source.createByteArray();
        this.type = source.readInt();
        this.subType = source.readInt();
    }

    /**
     * Sets every array to null and both ints to 0, so toString afterwards prints only the header
     * line.
     */
    public void resetByte() {
        this.ATQA = null;
        this.ATQB = null;
        this.ATS = null;
        this.ATTRIBResp = null;
        this.PUPI = null;
        this.UID = null;
        this.SAK = null;
        this.type = 0;
        this.subType = 0;
    }

    /**
     * Stores a reversed copy, e.g. {0x44, 0x00} becomes {0x00, 0x44}, so getATQA returns the
     * reversed order; a non-null array is required because reverseBytes reads its length.
     */
    public void setATQA(byte[] ATQA) {
        this.ATQA = reverseBytes(ATQA);
    }

    public void setATQB(byte[] ATQB) {
        // Stores the caller's array itself, so later changes to that array show through the
        // getter; the other array setters do the same.
        this.ATQB = ATQB;
    }

    public void setATS(byte[] ATS) {
        this.ATS = ATS;
    }

    public void setATTRIBResp(byte[] ATTRIBResp) {
        this.ATTRIBResp = ATTRIBResp;
    }

    public void setPUPI(byte[] pUPI) {
        this.PUPI = pUPI;
    }

    public void setSAK(byte[] sAK) {
        this.SAK = sAK;
    }

    public void setSubType(int subType) {
        // Keeps only the low 8 bits, e.g. 0x1A3 becomes 0xA3 and -1 becomes 255.
        this.subType = subType & 255;
    }

    public void setType(int type) {
        this.type = type & 255;
    }

    public void setUID(byte[] uID) {
        this.UID = uID;
    }

    @Override
    public String toString() {
        String text;
        byte[] atqa = this.ATQA;
        if (atqa != null) {
            text = "ISO14443_PollingInfo:\nATQA:" + Bytes2HexString(atqa) + "\n";
        } else {
            text = "ISO14443_PollingInfo:\n";
        }
        byte[] atqb = this.ATQB;
        if (atqb != null) {
            text = text + "ATQB:" + Bytes2HexString(atqb) + "\n";
        }
        byte[] ats = this.ATS;
        if (ats != null) {
            text = text + "ATS:" + Bytes2HexString(ats) + "\n";
        }
        byte[] attribResp = this.ATTRIBResp;
        if (attribResp != null) {
            text = text + "ATTRIBResp:" + Bytes2HexString(attribResp) + "\n";
        }
        byte[] pupi = this.PUPI;
        if (pupi != null) {
            text = text + "PUPI:" + Bytes2HexString(pupi) + "\n";
        }
        byte[] uid = this.UID;
        if (uid != null) {
            text = text + "UID:" + Bytes2HexString(uid) + "\n";
        }
        byte[] sak = this.SAK;
        if (sak != null) {
            text = text + "SAK:" + Bytes2HexString(sak) + "\n";
        }
        return text;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.ATQA);
        dest.writeByteArray(this.ATQB);
        dest.writeByteArray(this.ATS);
        dest.writeByteArray(this.ATTRIBResp);
        dest.writeByteArray(this.PUPI);
        dest.writeByteArray(this.UID);
        dest.writeByteArray(this.SAK);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
    }

    /**
     * Each byte is masked to 0 to 255, padded to two digits and uppercased, e.g. {0x0A, (byte)
     * 0xFF} gives "0AFF"; an empty array gives "".
     */
    private static String Bytes2HexString(byte[] raw) {
        String hexStr = "";
        for (int i = 0; i < raw.length; i++) {
            String ret = Integer.toHexString(raw[i] & 255);
            if (ret.length() == 1) {
                ret = "0" + ret;
            }
            hexStr = hexStr + ret.toUpperCase();
        }
        return hexStr;
    }

    /**
     * Returns a new array in reverse order and leaves the input unchanged; an empty input gives an
     * empty array.
     */
    private static byte[] reverseBytes(byte[] bByte) {
        byte[] ret = new byte[bByte.length];
        int dst = ret.length - 1;
        for (int src = 0; src < bByte.length; src++) {
            ret[dst] = bByte[src];
            dst--;
        }
        return ret;
    }

    public IRfCardResponse() {
    }

    /**
     * Used by CREATOR to rebuild an instance from the order that writeToParcel produced.
     */
    public IRfCardResponse(Parcel in) {
        readFromParcel(in);
    }
}
