/*
 * Plain holder for reader parameters: two single-byte settings and a reserved byte array, which
 * stay zero or null until set.
 */
package br.com.calmeza.icc;

/**
 * Parameters of the contact card reader.
 */
public class SPIccPara {

    /**
     * Java bytes are signed, so a setting of 0x80 reads back as -128 unless masked with & 0xFF.
     */
    private byte apdu_format_valSP;
    private byte apdu_format_wSP;
    private byte[] reservedSP;

    public byte getApdu_format_valSP() {
        return apdu_format_valSP;
    }

    public void setApdu_format_valSP(byte apdu_format_valSP) {
        this.apdu_format_valSP = apdu_format_valSP;
    }

    public byte getApdu_format_wSP() {
        return apdu_format_wSP;
    }

    public void setApdu_format_wSP(byte apdu_format_wSP) {
        this.apdu_format_wSP = apdu_format_wSP;
    }

    public byte[] getReservedSP() {
        return reservedSP;
    }

    public void setReservedSP(byte[] reservedSP) {
        this.reservedSP = reservedSP;
    }
}
