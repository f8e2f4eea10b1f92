/*
 * Declares access to an AT88SC153 card: open, zoned EEPROM reads and writes, authentication,
 * secure code check, fuse read and write, and close; every method declares SPAT88SC153Exception.
 */
package com.dorvafen.spiralis.icc;


public interface SPICardAT88SC153 {

    byte[] openSP() throws SPAT88SC153Exception;

    byte[] readEEPROMSP(byte zone, int addr, int len) throws SPAT88SC153Exception;

    void initAuthSP(byte[] password) throws SPAT88SC153Exception;

    void verifyAuthSP(byte[] challeng) throws SPAT88SC153Exception;

    /**
     * The only method that returns a structured SPQInfo; it takes three byte arrays.
     */
    SPQInfo cryptoF2_153SP(byte[] Q_Y, byte[] Q_E, byte[] Q_D) throws SPAT88SC153Exception;

    void verifySCSP(int startAddr, int len, byte[] sc) throws SPAT88SC153Exception;

    void progEEPROMSP(byte zone, int addr, byte[] data) throws SPAT88SC153Exception;

    byte readFuseSP() throws SPAT88SC153Exception;

    void progFuseSP(byte status) throws SPAT88SC153Exception;

    void closeSP() throws SPAT88SC153Exception;
}
