/*
 * Holds a public and a private key as byte arrays, set and read through plain accessors.
 */
package br.com.calmeza.ped;

@Deprecated(since = "1.6.8", forRemoval = true)
public class SPSM2KeyPair {

    private byte[] pubKeySP;
    private byte[] pvtKeySP;

    public byte[] getPubKeySP() {
        return pubKeySP;
    }

    /**
     * Keeps the caller's array reference, not a copy, so later writes to that array show through
     * the getter.
     */
    public void setPubKeySP(byte[] pubKey) {
        this.pubKeySP = pubKey;
    }

    public byte[] getPvtKeySP() {
        return pvtKeySP;
    }

    public void setPvtKeySP(byte[] pvtKey) {
        this.pvtKeySP = pvtKey;
    }
}
