package com.jaltedex.smartpos.calmeza.ped;

/**
 * An RSA key read from the PIN pad: key info, modulus and exponent with their lengths.
 */
public class SPRSAKeyInfo {
    private byte[] keyInfoSP;
    private byte[] modulusSP;
    private int modulusLenSP;
    private byte[] exponentSP;
    private int exponentLenSP;

    public void setKeyInfoSP(byte[] keyInfoSP) {
        this.keyInfoSP = keyInfoSP;
    }

    public void setModulusSP(byte[] modulusSP) {
        this.modulusSP = modulusSP;
    }

    public void setModulusLenSP(int modulusLenSP) {
        this.modulusLenSP = modulusLenSP;
    }

    public void setExponentSP(byte[] exponentSP) {
        this.exponentSP = exponentSP;
    }

    public void setExponentLenSP(int exponentLenSP) {
        this.exponentLenSP = exponentLenSP;
    }
}
