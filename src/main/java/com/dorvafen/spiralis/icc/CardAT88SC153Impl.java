/*
 * Provides a lazily created singleton implementing SPICardAT88SC153. Its data methods return fixed
 * values: empty arrays from openSP and readEEPROMSP, a null SPQInfo from cryptoF2_153SP and 0x00
 * from readFuseSP. The remaining calls return without effect.
 */
package com.dorvafen.spiralis.icc;

public class CardAT88SC153Impl implements SPICardAT88SC153 {

    private final String TAG = getClass().getSimpleName();

    private static CardAT88SC153Impl cardAT88SC153;

    private CardAT88SC153Impl() {
    }

    /**
     * Creation happens under the class lock, so every caller, concurrent or not, receives the same
     * object.
     */
    public static synchronized CardAT88SC153Impl getInstance() {
        if (null == cardAT88SC153) {
            cardAT88SC153 = new CardAT88SC153Impl();
        }
        return cardAT88SC153;
    }

    @Override
    public byte[] openSP() throws SPAT88SC153Exception {
        return new byte[0];
    }


    @Override
    public byte[] readEEPROMSP(byte zone, int addr, int len) throws SPAT88SC153Exception {
        return new byte[0];
    }


    @Override
    public void initAuthSP(byte[] password) throws SPAT88SC153Exception {


    }

    @Override
    public void verifyAuthSP(byte[] challeng) throws SPAT88SC153Exception {


    }

    /**
     * Callers get null rather than an SPQInfo, so the result must be null-checked before use.
     */
    @Override
    public SPQInfo cryptoF2_153SP(byte[] Q_Y, byte[] Q_E, byte[] Q_D) throws SPAT88SC153Exception {
        return null;
    }

    @Override
    public void verifySCSP(int startAddr, int len, byte[] sc) throws SPAT88SC153Exception {
    }

    @Override
    public void progEEPROMSP(byte zone, int addr, byte[] data) throws SPAT88SC153Exception {
    }

    @Override
    public byte readFuseSP() throws SPAT88SC153Exception {
        return 0x00;
    }

    @Override
    public void progFuseSP(byte status) throws SPAT88SC153Exception {
    }

    @Override
    public void closeSP() throws SPAT88SC153Exception {

    }
}
