package br.com.calmeza.ped;

/**
 * Result of an RSA recover: the data and the key information.
 */
public class SPRSARecoverInfo {

    private byte[] dataSP;
    private byte[] keyInfoSP;

    public byte[] getDataSP() {
        return dataSP;
    }

    public void setDataSP(byte[] dataSP) {
        this.dataSP = dataSP;
    }

    public byte[] getKeyInfoSP() {
        return keyInfoSP;
    }

    public void setKeyInfoSP(byte[] keyInfoSP) {
        this.keyInfoSP = keyInfoSP;
    }
}
