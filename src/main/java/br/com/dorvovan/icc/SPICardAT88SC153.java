/*
 * Gives AT88SC153 cards the SPIMemoryCard slot setter plus open, close, security verify, EEPROM
 * program and read, crypto, authentication and fuse calls, all declaring SPAT88SC153Exception. As
 * shown, openSP, readEEPROMSP and cryptoF2_153SP return null, readFuseSP returns 0, and the rest
 * change nothing.
 */
package br.com.dorvovan.icc;

public class SPICardAT88SC153 implements SPIMemoryCard {

    @Override
    public void setSlotSP(byte slot) {
    }

    byte[] openSP() throws SPAT88SC153Exception {
        return null;
    }

    void closeSP() throws SPAT88SC153Exception {
    }

    void verifySCSP(int m, int secMode, byte[] password) throws SPAT88SC153Exception {
    }

    void progEEPROMSP(byte prot, int add, byte[] pBuf) throws SPAT88SC153Exception {
    }

    byte[] readEEPROMSP(byte prot, int add, int len) throws SPAT88SC153Exception {
        return null;
    }

    SPQInfo cryptoF2_153SP(byte[] challenge, byte[] key, byte[] pData) throws SPAT88SC153Exception {
        return null;
    }

    void initAuthSP(byte[] key) throws SPAT88SC153Exception {
    }

    void verifyAuthSP(byte[] key) throws SPAT88SC153Exception {
    }

    void progFuseSP(byte value) throws SPAT88SC153Exception {
    }

    byte readFuseSP() throws SPAT88SC153Exception {
        return 0;
    }
}
