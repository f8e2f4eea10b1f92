package com.pax.dal.memorycard;

/** Stand-in for the PAX DAL SDK's ICardAT88SC102: a secure memory card with zones and fuses. Failures throw AT88SC102DevException. */
public interface ICardAT88SC102 {
    void powerOn();

    void powerOff();

    void reset();

    byte[] readString(int addr, int len);

    void verifySC(byte[] code);

    void updateSC(byte[] code);

    void writeIZ(byte[] data);

    void writeCPZ(byte[] data);

    void writeMTZ(byte[] data);

    void writeEZ1(byte[] data);

    void writeEZ2(byte[] data);

    void writeEC2(byte[] data);

    void writeAZSL1(int zone, int addr, byte[] data);

    void writeAZSL2(int zone, int addr, byte[] data);

    void eraseAZSL2(int zone, byte[] eraseKey);

    void blockErWrite(int addr);

    void fusePGM(int fuse);
}
