package com.pax.neptunelite.device;

import com.pax.dal.entity.QInfo;
import com.pax.dal.exceptions.AT88SC153DevException;
import com.pax.dal.memorycard.ICardAT88SC153;

import java.util.Arrays;

/**
 * Stand-in for an AT88SC153 secure memory card: three user zones of 64 bytes (0-2) and the
 * configuration zone (3) holding the secret seed at 0 and the cryptogram at 8. Reading is free;
 * writing needs the security code (default FF FF FF). Mutual authentication: initAuth takes the
 * terminal's challenge, verifyAuth the Q1 the terminal computed with cryptoF2_153. Codes: -3 no
 * card, -5 address beyond the zone, -8 not powered, -9 wrong code, -10 authentication failed,
 * -11 no such zone.
 */
public class CardAT88SC153 extends MemoryCard implements ICardAT88SC153 {
    private static final int ZONE = 64;
    private byte[] challenge;
    private byte fuses;

    public CardAT88SC153() {
        super(4 * ZONE, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, 4);
        copyIn(3 * ZONE, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88});
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new AT88SC153DevException(code, message);
    }

    @Override
    public byte[] open() {
        powerUp(-3);
        return new byte[]{0x3B, (byte) 0xB2, 0x11, 0x00, 0x10, (byte) 0x80, 0x00, 0x01};
    }

    @Override
    public void close() {
        powerDown();
    }

    private int offset(int zone, int addr, int len) {
        ready(-3, -8);
        if (zone < 0 || zone > 3) {
            throw fail(-11, "no zone " + zone);
        }
        range(addr, len, ZONE, -5, -5);
        return zone * ZONE + addr;
    }

    @Override
    public byte[] readEEPROM(byte zone, int addr, int len) {
        return copyOut(offset(zone, addr, len), len);
    }

    @Override
    public void progEEPROM(byte zone, int addr, byte[] data) {
        int offset = offset(zone, addr, data.length);
        needCode(-9);
        copyIn(offset, data);
    }

    @Override
    public void verifySC(int zone, int rw, byte[] code) {
        ready(-3, -8);
        if (zone < 0 || zone > 3) {
            throw fail(-11, "no zone " + zone);
        }
        verify(code, -9, -9);
    }

    @Override
    public byte readFuse() {
        ready(-3, -8);
        return fuses;
    }

    @Override
    public void progFuse(byte fuse) {
        ready(-3, -8);
        needCode(-9);
        fuses |= fuse;
    }

    @Override
    public QInfo cryptoF2_153(byte[] gc, byte[] ci, byte[] q0) {
        byte[][] q = f2(gc, ci, q0);
        return new QInfo(q[0], q[1]);
    }

    @Override
    public void initAuth(byte[] q0) {
        ready(-3, -8);
        challenge = q0.clone();
    }

    @Override
    public void verifyAuth(byte[] q1) {
        ready(-3, -8);
        if (challenge == null || !Arrays.equals(q1, f2(copyOut(3 * ZONE, 8), copyOut(3 * ZONE + 8, 8), challenge)[0])) {
            throw fail(-10, "authentication failed");
        }
        codeVerified = true;
    }
}
