package com.pax.dal.memorycard;

/** Stand-in for the PAX DAL SDK's ICardSle4428: a 1 KB memory card with protect bits and a PIN. Failures throw Sle4428DevException. */
public interface ICardSle4428 {
    void open();

    void close();

    byte[] iccInit();

    byte[] reset();

    byte[] readWithoutPB(short addr, short len);

    byte[] readWithPB(short addr, short len);

    void writeWithoutPB(short addr, short len, byte[] data);

    void writeWithPB(short addr, short len, byte[] data);

    void setPB(short addr, short len, byte[] data);

    void verifyPin(byte[] pin);

    void editPin(byte[] pin);

    byte readPinCounter();

    void editPinCounter(byte counter);
}
