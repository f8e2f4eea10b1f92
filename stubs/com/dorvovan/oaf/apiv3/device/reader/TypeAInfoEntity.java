/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): ISO 14443-A activation data (ATQA, SAK, ATS).
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class TypeAInfoEntity {
    private byte[] atqa = new byte[0];
    private byte sak;
    private byte[] ats = new byte[0];

    public byte[] getAtqa() {
        return atqa;
    }

    public void setAtqa(byte[] atqa) {
        this.atqa = atqa;
    }

    public byte getSak() {
        return sak;
    }

    public void setSak(byte sak) {
        this.sak = sak;
    }

    public byte[] getAts() {
        return ats;
    }

    public void setAts(byte[] ats) {
        this.ats = ats;
    }
}
