/*
 * Groups package-private open, close, read and write calls for AT24Cxx cards, each declared to
 * fail with SPAT24CxxException.
 */
package br.com.dorvovan.icc;

public class SPICardAT24Cxx {
    void openSP(int cardSlot, byte type) throws SPAT24CxxException {
    }

    void closeSP() throws SPAT24CxxException {
    }

    byte[] readSP(int off, int len) throws SPAT24CxxException {
        return null;
    }

    void writeSP(int off, byte[] data) throws SPAT24CxxException {
    }
}
