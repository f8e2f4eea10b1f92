package com.dorvafen.spiralis.ped;

/**
 * Result of a DUKPT operation: the data and the KSN that was used.
 */
public class SPDUKPTResult {

    private byte[] resultSP;
    private byte[] ksnSP;

    public byte[] getResultSP() {
        return resultSP;
    }

    public void setResultSP(byte[] resultSP) {
        this.resultSP = resultSP;
    }

    public byte[] getKsnSP() {
        return ksnSP;
    }

    public void setKsnSP(byte[] ksnSP) {
        this.ksnSP = ksnSP;
    }
}
