package com.pax.dal.memorycard;

/** Stand-in for the PAX DAL SDK's ICardSle4442: a 256-byte memory card with a security code. Failures throw Sle4442DevException. */
public interface ICardSle4442 {
    void setSlot(byte slot);

    void open();

    void close();

    byte[] reset();

    byte[] readMMem(int addr, int len);

    void writeMMem(int addr, int len, byte[] data);

    byte[] readProMMem();

    void writeProMMem(int addr, int len, byte[] data);

    void verifySc(byte[] code);

    void updateSc(byte[] code);
}
