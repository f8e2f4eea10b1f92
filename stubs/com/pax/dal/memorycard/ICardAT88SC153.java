package com.pax.dal.memorycard;

import com.pax.dal.entity.QInfo;

/** Stand-in for the PAX DAL SDK's ICardAT88SC153: a secure memory card with three zones. Failures throw AT88SC153DevException. */
public interface ICardAT88SC153 {
    byte[] open();

    void close();

    byte[] readEEPROM(byte zone, int addr, int len);

    void progEEPROM(byte zone, int addr, byte[] data);

    void verifySC(int zone, int rw, byte[] code);

    byte readFuse();

    void progFuse(byte fuse);

    QInfo cryptoF2_153(byte[] gc, byte[] ci, byte[] q0);

    void initAuth(byte[] q0);

    void verifyAuth(byte[] q1);
}
