/*
 * Declares session, PIN and PIN-counter operations, plus reads and writes in WithPBSP and
 * WithoutPBSP forms, all throwing SPSle4428Exception. Addresses and lengths are shorts, so each is
 * limited to 32767.
 */
package br.com.calmeza.icc;

/**
 * SLE4428 memory card.
 */
public interface SPICardSle4428 {

    void openSP() throws SPSle4428Exception;

    void closeSP() throws SPSle4428Exception;

    byte[] resetSP() throws SPSle4428Exception;

    byte[] iccInitSP() throws SPSle4428Exception;

    void verifyPinSP(byte[] pin) throws SPSle4428Exception;

    void editPinSP(byte[] pin) throws SPSle4428Exception;

    byte readPinCounterSP() throws SPSle4428Exception;

    void editPinCounterSP(byte counter) throws SPSle4428Exception;

    byte[] readWithPBSP(short address, short length) throws SPSle4428Exception;

    byte[] readWithoutPBSP(short address, short length) throws SPSle4428Exception;

    /**
     * length is passed apart from data, and nothing here ties it to data.length.
     */
    void writeWithPBSP(short address, short length, byte[] data) throws SPSle4428Exception;

    void writeWithoutPBSP(short address, short length, byte[] data) throws SPSle4428Exception;

    void setPBSP(short address, short length, byte[] data) throws SPSle4428Exception;
}
