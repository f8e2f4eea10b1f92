/*
 * Declares session, user-zone and config-zone access, security-code, fuse and authentication
 * operations, all throwing SPAT88SC1608Exception. readUserZoneSP and progUserZoneSP take no zone
 * parameter; setUserZoneSP is the only method here that names one, and the config-zone methods
 * take only an address.
 */
package br.com.calmeza.icc;

/**
 * AT88SC1608 memory card.
 */
public interface SPICardAT88SC1608 {

    byte[] openSP() throws SPAT88SC1608Exception;

    void closeSP() throws SPAT88SC1608Exception;

    void setUserZoneSP(int zone) throws SPAT88SC1608Exception;

    byte[] readUserZoneSP(int address, int length) throws SPAT88SC1608Exception;

    void progUserZoneSP(int address, byte[] data) throws SPAT88SC1608Exception;

    byte[] readConfigZoneSP(int address, int length) throws SPAT88SC1608Exception;

    void progConfigZoneSP(int address, byte[] data) throws SPAT88SC1608Exception;

    void verifySCSP(int zone, int type, byte[] code) throws SPAT88SC1608Exception;

    byte readFuseSP() throws SPAT88SC1608Exception;

    /**
     * Takes no fuse argument, unlike progFuseSP in the AT88SC153 interface.
     */
    void progFuseSP() throws SPAT88SC1608Exception;

    void initAuthSP(byte[] data) throws SPAT88SC1608Exception;

    void verifyAuthSP(byte[] data) throws SPAT88SC1608Exception;

    SPQInfo cryptoF2SP(byte[] key, byte[] q0, byte[] q1) throws SPAT88SC1608Exception;
}
