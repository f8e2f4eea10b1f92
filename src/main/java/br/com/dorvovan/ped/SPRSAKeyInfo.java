package br.com.dorvovan.ped;

/**
 * An RSA key held by the PED: modulus and exponent with their lengths in bits, and the key's own
 * information block (the modulus followed by the exponent).
 */
public class SPRSAKeyInfo {
    private final byte[] modulus;
    private final byte[] exponent;

    public SPRSAKeyInfo(byte[] modulus, byte[] exponent) {
        this.modulus = modulus;
        this.exponent = exponent == null ? new byte[0] : exponent;
    }

    public byte[] getModulusSP() {
        return modulus;
    }

    public int getModulusLenSP() {
        return modulus.length * 8;
    }

    public byte[] getExponentSP() {
        return exponent;
    }

    public int getExponentLenSP() {
        return exponent.length * 8;
    }

    public byte[] getKeyInfoSP() {
        byte[] info = new byte[modulus.length + exponent.length];
        System.arraycopy(modulus, 0, info, 0, modulus.length);
        System.arraycopy(exponent, 0, info, modulus.length, exponent.length);
        return info;
    }
}
