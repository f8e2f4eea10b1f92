/*
 * Operations on a contact memory card, each failing with SPSle4428Exception: reads and writes by
 * short start address and length, with or without PB, setting PB over a range, verifying and
 * changing the PIN, and reading or editing the PIN counter; resetSP and iccInitSP return bytes.
 */
package com.dorvafen.spiralis.icc;


public interface SPICardSle4428 {

    void closeSP() throws SPSle4428Exception;

    void openSP() throws SPSle4428Exception;

    byte[] resetSP() throws SPSle4428Exception;

    byte[] readWithoutPBSP(short startAddr, short len) throws SPSle4428Exception;

    void writeWithoutPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception;

    byte[] readWithPBSP(short startAddr, short len) throws SPSle4428Exception;

    void writeWithPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception;

    byte readPinCounterSP() throws SPSle4428Exception;

    void setPBSP(short startAddr, short len, byte[] data) throws SPSle4428Exception;

    void editPinCounterSP(byte PinCounter) throws SPSle4428Exception;

    byte[] iccInitSP() throws SPSle4428Exception;

    void verifyPinSP(byte[] pwd) throws SPSle4428Exception;

    void editPinSP(byte[] newPwd) throws SPSle4428Exception;
}
