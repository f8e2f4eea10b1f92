/*
 * Declares power, reset, security-code, zone-write, erase and fuse operations for one card, each
 * reporting failure by throwing SPAT88SC102Exception. The fixed-zone writes from writeIZSP to
 * writeMTZSP take only a data array, while the application-zone writes also take an address and a
 * length.
 */
package br.com.calmeza.icc;

/**
 * AT88SC102 memory card.
 */
public interface SPICardAT88SC102 {

    void turnOnSP() throws SPAT88SC102Exception;

    void turnOffSP() throws SPAT88SC102Exception;

    void resetSP() throws SPAT88SC102Exception;

    byte[] readStringSP(int address, int length) throws SPAT88SC102Exception;

    void verifySCSP(byte[] code) throws SPAT88SC102Exception;

    void updateSCSP(byte[] code) throws SPAT88SC102Exception;

    void writeIZSP(byte[] data) throws SPAT88SC102Exception;

    void writeCPZSP(byte[] data) throws SPAT88SC102Exception;

    void writeEZ1SP(byte[] data) throws SPAT88SC102Exception;

    void writeEZ2SP(byte[] data) throws SPAT88SC102Exception;

    void writeEC2SP(byte[] data) throws SPAT88SC102Exception;

    void writeMTZSP(byte[] data) throws SPAT88SC102Exception;

    /**
     * length travels beside data, and nothing here ties it to data.length.
     */
    void writeAZSL1SP(int address, int length, byte[] data) throws SPAT88SC102Exception;

    void writeAZSL2SP(int address, int length, byte[] data) throws SPAT88SC102Exception;

    void eraseAZSL2SP(int zone, byte[] code) throws SPAT88SC102Exception;

    void blockErWriteSP(int address) throws SPAT88SC102Exception;

    void fusePGMSP(int fuse) throws SPAT88SC102Exception;
}
