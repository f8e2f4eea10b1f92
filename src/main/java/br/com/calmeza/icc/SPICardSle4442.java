/*
 * Declares slot selection, session, main and protected memory access, and security-code
 * operations. setSlotSP is the only method that throws nothing, and openSP takes no slot, so the
 * slot is given separately. The others throw SPSle4442Exception.
 */
package br.com.calmeza.icc;

/**
 * SLE4442 memory card.
 */
public interface SPICardSle4442 {

    void setSlotSP(byte slot);

    void openSP() throws SPSle4442Exception;

    void closeSP() throws SPSle4442Exception;

    byte[] resetSP() throws SPSle4442Exception;

    byte[] readMMemSP(int address, int length) throws SPSle4442Exception;

    void writeMMemSP(int address, int length, byte[] data) throws SPSle4442Exception;

    byte[] readProMMemSP() throws SPSle4442Exception;

    void writeProMMemSP(int address, int length, byte[] data) throws SPSle4442Exception;

    void verifyScSP(byte[] code) throws SPSle4442Exception;

    void updateScSP(byte[] code) throws SPSle4442Exception;
}
