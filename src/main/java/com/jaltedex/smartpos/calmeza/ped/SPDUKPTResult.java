/*
 * Holds the output bytes of one DUKPT operation together with the KSN used for it, as returned by
 * SPIPed's DUKPT calculation and MAC methods.
 */
package com.jaltedex.smartpos.calmeza.ped;

public class SPDUKPTResult {
    /**
     * 加密/解密/生成MAC的结果
     */
    private byte[] resultSP;
    /**
     * 当次操作的KSN
     */
    private byte[] ksnSP;

    public byte[] getKsnSP() {
        return ksnSP;
    }

    public byte[] getResultSP() {
        return resultSP;
    }

    /**
     * Setters store the given array reference as is, and getters return that same reference.
     */
    public void setKsnSP(byte[] ksnSP) {
        this.ksnSP = ksnSP;
    }

    public void setResultSP(byte[] resultSP) {
        this.resultSP = resultSP;
    }
}
