/*
 * Operations on a contact memory card, each failing with SPAT88SC1608Exception: reading and
 * programming a configuration zone and user zones by start address and length, selecting a user
 * zone, reading and programming the fuse, authenticating with an issuer key and a random, and a
 * modulus-exponent operation returning SPQInfo.
 */
package com.dorvafen.spiralis.icc;


public interface SPICardAT88SC1608 {

    void progConfigZoneSP(int startAddr, byte[] data) throws SPAT88SC1608Exception;

    byte[] readConfigZoneSP(int startAddr, int len) throws SPAT88SC1608Exception;

    byte[] readUserZoneSP(int startAddr, int len) throws SPAT88SC1608Exception;

    void setUserZoneSP(int startAddr) throws SPAT88SC1608Exception;

    void progUserZoneSP(int startAddr, byte[] data) throws SPAT88SC1608Exception;

    void verifySCSP(int startAddr, int length, byte[] data) throws SPAT88SC1608Exception;

    byte readFuseSP() throws SPAT88SC1608Exception;

    void progFuseSP() throws SPAT88SC1608Exception;

    byte[] openSP() throws SPAT88SC1608Exception;

    void initAuthSP(byte[] pIssuer_Key) throws SPAT88SC1608Exception;

    void verifyAuthSP(byte[] pRand) throws SPAT88SC1608Exception;

    void closeSP() throws SPAT88SC1608Exception;

    SPQInfo cryptoF2PS(byte[] pModulus, byte[] pExponent, byte[] pMessage) throws SPAT88SC1608Exception;
}
