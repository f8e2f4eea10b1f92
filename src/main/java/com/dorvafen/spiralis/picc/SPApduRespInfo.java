package com.dorvafen.spiralis.picc;

/**
 * A card's answer to an APDU: the data and the two status bytes.
 */
public class SPApduRespInfo {

    private byte[] getDataOutSP;
    private byte swaSP;
    private byte swbSP;

    public byte[] getGetDataOutSP() {
        return getDataOutSP;
    }

    public void setGetDataOutSP(byte[] getDataOutSP) {
        this.getDataOutSP = getDataOutSP;
    }

    public byte getSwaSP() {
        return swaSP;
    }

    public void setSwaSP(byte swaSP) {
        this.swaSP = swaSP;
    }

    public byte getSwbSP() {
        return swbSP;
    }

    public void setSwbSP(byte swbSP) {
        this.swbSP = swbSP;
    }
}
