/*
 * Holds the single SPICardAT88SC1608 object handed out by getInstance. Reads of the configuration
 * and user zones, and openSP, return empty arrays; readFuseSP returns 0 and cryptoF2PS returns
 * null. Programming, verification, authentication and close calls return without effect.
 */
package com.dorvafen.spiralis.icc;

public class CardAT88SC1608Impl implements SPICardAT88SC1608 {

    private final String TAG = getClass().getSimpleName();

    /**
     * Null until the first getInstance call, then kept for the life of the class.
     */
    private static CardAT88SC1608Impl cardAT88SC1608;

    private CardAT88SC1608Impl() {
    }

    /**
     * Synchronized on the class so the null check and the creation cannot interleave between
     * threads.
     */
    public static synchronized CardAT88SC1608Impl getInstance() {
        if (null == cardAT88SC1608) {
            cardAT88SC1608 = new CardAT88SC1608Impl();
        }
        return cardAT88SC1608;
    }


    @Override
    public void progConfigZoneSP(int startAddr, byte[] data) throws SPAT88SC1608Exception {
    }


    @Override
    public byte[] readConfigZoneSP(int startAddr, int len) throws SPAT88SC1608Exception {
        // Returns a zero-length array whatever startAddr and len are, so callers cannot index into
        // the result.
        return new byte[0];
    }


    @Override
    public byte[] readUserZoneSP(int startAddr, int len) throws SPAT88SC1608Exception {
        return new byte[0];
    }


    @Override
    public void setUserZoneSP(int startAddr) throws SPAT88SC1608Exception {
    }


    @Override
    public void progUserZoneSP(int startAddr, byte[] data) throws SPAT88SC1608Exception {
    }


    @Override
    public void verifySCSP(int startAddr, int length, byte[] data) throws SPAT88SC1608Exception {
    }


    @Override
    public byte readFuseSP() throws SPAT88SC1608Exception {
        return 0;
    }


    @Override
    public void progFuseSP() throws SPAT88SC1608Exception {
    }


    @Override
    public byte[] openSP() throws SPAT88SC1608Exception {
        return new byte[0];
    }


    @Override
    public void initAuthSP(byte[] pIssuer_Key) throws SPAT88SC1608Exception {

    }


    @Override
    public void verifyAuthSP(byte[] pRand) throws SPAT88SC1608Exception {

    }


    @Override
    public void closeSP() throws SPAT88SC1608Exception {

    }

    /**
     * Returns null in place of an SPQInfo, so callers must check the result before dereferencing
     * it.
     */
    @Override
    public SPQInfo cryptoF2PS(byte[] pModulus, byte[] pExponent, byte[] pMessage) throws SPAT88SC1608Exception {
        return null;
    }

}
