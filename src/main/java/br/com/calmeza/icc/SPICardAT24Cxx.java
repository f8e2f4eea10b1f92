/*
 * Declares open, address-based read and write, and close for one card; every method reports
 * failure through SPAT24CxxException.
 */
package br.com.calmeza.icc;

/**
 * AT24Cxx memory card.
 */
public interface SPICardAT24Cxx {

    void openSP(int type, byte slot) throws SPAT24CxxException;

    void closeSP() throws SPAT24CxxException;

    byte[] readSP(int address, int length) throws SPAT24CxxException;

    void writeSP(int address, byte[] data) throws SPAT24CxxException;
}
