/*
 * Mutable response holder that carries the output bytes and two separate status bytes, filled by
 * setters and read by getters.
 */
package com.jaltedex.smartpos.calmeza.picc;

public class SPApduRespInfo {

    /**
     * Stored and returned by reference, and null until set; unset status bytes read as zero.
     */
    private byte[] dataOutSP;
    private byte swaSP;
    private byte swbSP;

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
