/*
 * Operations on an SLE4442-type memory card: open and close, reset, reads and writes of main and
 * protection memory by offset, and checking and changing the Sc code. Every method reports failure
 * with SPSle4442Exception.
 */
package com.dorvafen.spiralis.icc;

public interface SPICardSle4442 extends SPIMemoryCard {
    public void closeSP() throws SPSle4442Exception;

    public void openSP() throws SPSle4442Exception;

    public byte[] readMMemSP(int offset, int len) throws SPSle4442Exception;

    public byte[] readProMMemSP() throws SPSle4442Exception;

    public byte[] resetSP() throws SPSle4442Exception;

    public void updateScSP(byte[] codes) throws SPSle4442Exception;

    public void verifyScSP(byte[] pin) throws SPSle4442Exception;

    public void writeMMemSP(int zone, int offset, byte[] data) throws SPSle4442Exception;

    public void writeProMMemSP(int zone, int offset, byte[] data) throws SPSle4442Exception;
}
