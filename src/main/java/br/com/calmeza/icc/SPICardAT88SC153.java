/*
 * Declares session, security-code, zone-addressed EEPROM, fuse and two-step authentication
 * operations, all throwing SPAT88SC153Exception. openSP returns a byte array, and cryptoF2_153SP
 * packs its two outputs into one SPQInfo.
 */
package br.com.calmeza.icc;

/**
 * AT88SC153 memory card.
 */
public interface SPICardAT88SC153 {

    byte[] openSP() throws SPAT88SC153Exception;

    void closeSP() throws SPAT88SC153Exception;

    void verifySCSP(int zone, int type, byte[] code) throws SPAT88SC153Exception;

    /**
     * zone is a byte here, while verifySCSP takes its zone as an int.
     */
    byte[] readEEPROMSP(byte zone, int address, int length) throws SPAT88SC153Exception;

    void progEEPROMSP(byte zone, int address, byte[] data) throws SPAT88SC153Exception;

    byte readFuseSP() throws SPAT88SC153Exception;

    void progFuseSP(byte fuse) throws SPAT88SC153Exception;

    void initAuthSP(byte[] data) throws SPAT88SC153Exception;

    void verifyAuthSP(byte[] data) throws SPAT88SC153Exception;

    SPQInfo cryptoF2_153SP(byte[] key, byte[] q0, byte[] q1) throws SPAT88SC153Exception;
}
