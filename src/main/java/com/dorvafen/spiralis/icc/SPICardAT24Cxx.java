/*
 * Declares open with a voltage and slot, offset-based read and write, and close, each throwing
 * SPAT24CxxException.
 */
package com.dorvafen.spiralis.icc;


public interface SPICardAT24Cxx {

    void closeSP() throws SPAT24CxxException;

    void openSP(int PowerVolt, byte slot) throws SPAT24CxxException;

    byte[] readSP(int offsetAddr, int len) throws SPAT24CxxException;

    void writeSP(int offsetAddr, byte[] data) throws SPAT24CxxException;
}
