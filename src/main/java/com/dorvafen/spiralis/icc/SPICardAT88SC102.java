/*
 * Declares operations on an AT88SC102 card: power on and off, reset, secure code verify and
 * update, reads, zone writes, erase and fuse programming. Every method declares
 * SPAT88SC102Exception.
 */
package com.dorvafen.spiralis.icc;


public interface SPICardAT88SC102 {

    void eraseAZSL2SP(int zone, byte[] data) throws SPAT88SC102Exception;

    /**
     * Despite its name, returns raw bytes rather than a String.
     */
    byte[] readStringSP(int offset, int length) throws SPAT88SC102Exception;

    /**
     * The two AZ writes take a zone and an offset, while the other write methods take only data.
     */
    void writeAZSL1SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception;

    void writeAZSL2SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception;

    void writeCPZSP(byte[] data) throws SPAT88SC102Exception;

    void writeEC2SP(byte[] data) throws SPAT88SC102Exception;

    void writeEZ1SP(byte[] data) throws SPAT88SC102Exception;

    void writeEZ2SP(byte[] data) throws SPAT88SC102Exception;

    void writeIZSP(byte[] data) throws SPAT88SC102Exception;

    void writeMTZSP(byte[] data) throws SPAT88SC102Exception;

    void resetSP() throws SPAT88SC102Exception;

    void fusePGMSP(int patternMode) throws SPAT88SC102Exception;

    void blockErWriteSP(int block) throws SPAT88SC102Exception;

    void turnOnSP() throws SPAT88SC102Exception;

    void turnOffSP() throws SPAT88SC102Exception;

    void verifySCSP(byte[] data) throws SPAT88SC102Exception;

    void updateSCSP(byte[] data) throws SPAT88SC102Exception;
}
