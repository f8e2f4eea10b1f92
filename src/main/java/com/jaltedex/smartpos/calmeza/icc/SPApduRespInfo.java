/*
 * Holds a reply to an APDU, namely two single status bytes and an output data array, all filled
 * through setters; the array is stored and returned as the same reference.
 */
package com.jaltedex.smartpos.calmeza.icc;

public class SPApduRespInfo {

    private byte swaSP;
    private byte swbSP;
    private byte[] dataOutSP;

    public byte[] getDataOutSP() {
        return dataOutSP;
    }

    public byte getSwaSP() {
        return swaSP;
    }

    public byte getSwbSP() {
        return swbSP;
    }


    public void setDataOutSP(byte[] dataOutSP) {
        this.dataOutSP = dataOutSP;
    }

    public void setSwaSP(byte swaSP) {
        this.swaSP = swaSP;
    }

    public void setSwbSP(byte swbSP) {
        this.swbSP = swbSP;
    }
}
