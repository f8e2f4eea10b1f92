package com.pax.dal.memorycard;

/** Stand-in for the PAX DAL SDK's ICardAT24Cxx: an I2C EEPROM card. Failures throw AT24CxxDevException. */
public interface ICardAT24Cxx {
    void open(int type, byte slot);

    void close();

    byte[] read(int addr, int len);

    void write(int addr, byte[] data);
}
