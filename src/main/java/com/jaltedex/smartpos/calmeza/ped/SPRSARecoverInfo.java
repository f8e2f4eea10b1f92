/*
 * Pairs the data bytes with the key-information bytes produced by one RSA recover operation, as
 * returned by SPIPed.RSARecoverSP.
 */
package com.jaltedex.smartpos.calmeza.ped;

public class SPRSARecoverInfo {
    /**
     * 数据
     */
    private byte[] dataSP;
    /**
     * 密钥信息
     */
    private byte[] keyInfoSP;

    public byte[] getDataSP() {
        return dataSP;
    }

    public byte[] getKeyInfoSP() {
        return keyInfoSP;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public void setDataSP(byte[] dataSP) {
        this.dataSP = dataSP;
    }

    public void setKeyInfoSP(byte[] keyInfoSP) {
        this.keyInfoSP = keyInfoSP;
    }
}
