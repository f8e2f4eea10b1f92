package com.pax.dal.memorycard;

import com.pax.dal.entity.QInfo;

/** Stand-in for the PAX DAL SDK's ICardAT88SC1608: a secure memory card with a configuration zone and eight user zones. Failures throw AT88SC1608DevException. */
public interface ICardAT88SC1608 {
    byte[] open();

    void close();

    void setUserZone(int zone);

    byte[] readUserZone(int addr, int len);

    void progUserZone(int addr, byte[] data);

    byte[] readConfigZone(int addr, int len);

    void progConfigZone(int addr, byte[] data);

    void verifySC(int index, int rw, byte[] code);

    byte readFuse();

    void progFuse();

    QInfo cryptoF2(byte[] gc, byte[] ci, byte[] q0);

    void initAuth(byte[] q0);

    void verifyAuth(byte[] q1);
}
