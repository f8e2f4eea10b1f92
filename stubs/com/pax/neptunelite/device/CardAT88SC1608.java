/*
 * Keeps the card in a byte array for the life of the object, unlike the PAX SDK, which reads and
 * writes a physical card through the terminal's reader.
 */
package com.pax.neptunelite.device;

import com.pax.dal.entity.QInfo;
import com.pax.dal.exceptions.AT88SC1608DevException;
import com.pax.dal.memorycard.ICardAT88SC1608;

import java.util.Arrays;

/**
 * Stand-in for an AT88SC1608 secure memory card: eight user zones of 256 bytes, chosen with
 * setUserZone, and a 128-byte configuration zone holding the secret seed at 0 and the cryptogram
 * at 8. Reading is free; writing needs the security code (default DD 42 97) or a passed
 * authentication. Codes: -3 no card, -5 address beyond the zone, -6 bad code index, -8 not
 * powered, -9 wrong code, -10 authentication failed.
 */
public class CardAT88SC1608 extends MemoryCard implements ICardAT88SC1608 {
    private static final int ZONE = 256;
    private static final int CONFIG = 8 * ZONE;
    private int userZone;
    private byte[] challenge;
    private boolean fused;

    public CardAT88SC1608() {
        super(CONFIG + 128, new byte[]{(byte) 0xDD, 0x42, (byte) 0x97}, 8);
        copyIn(CONFIG, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88});
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new AT88SC1608DevException(code, message);
    }

    @Override
    public byte[] open() {
        powerUp(-3);
        return new byte[]{0x3B, (byte) 0xB2, 0x11, 0x00, 0x10, (byte) 0x80, 0x00, 0x16};
    }

    @Override
    public void close() {
        powerDown();
    }

    @Override
    public void setUserZone(int zone) {
        ready(-3, -8);
        if (zone < 0 || zone > 7) {
            throw fail(-5, "no user zone " + zone);
        }
        userZone = zone;
    }

    @Override
    public byte[] readUserZone(int addr, int len) {
        ready(-3, -8);
        range(addr, len, ZONE, -5, -5);
        return copyOut(userZone * ZONE + addr, len);
    }

    @Override
    public void progUserZone(int addr, byte[] data) {
        ready(-3, -8);
        range(addr, data.length, ZONE, -5, -5);
        needCode(-9);
        copyIn(userZone * ZONE + addr, data);
    }

    @Override
    public byte[] readConfigZone(int addr, int len) {
        ready(-3, -8);
        range(addr, len, 128, -5, -5);
        return copyOut(CONFIG + addr, len);
    }

    @Override
    public void progConfigZone(int addr, byte[] data) {
        ready(-3, -8);
        range(addr, data.length, 128, -5, -5);
        needCode(-9);
        if (fused) {
            throw fail(-9, "configuration fused");
        }
        copyIn(CONFIG + addr, data);
    }

    /**
     * Ignores rw and the index value, so reads, writes and all eight indices check the one
     * security code, where the AT88SC1608 has a separate read and write code for each of its eight
     * sets.
     */
    @Override
    public void verifySC(int index, int rw, byte[] code) {
        ready(-3, -8);
        if (index < 0 || index > 7) {
            throw fail(-6, "no code index " + index);
        }
        verify(code, -9, -9);
    }

    @Override
    public byte readFuse() {
        ready(-3, -8);
        return (byte) (fused ? 0 : 1);
    }

    @Override
    public void progFuse() {
        ready(-3, -8);
        needCode(-9);
        fused = true;
    }

    @Override
    public QInfo cryptoF2(byte[] gc, byte[] ci, byte[] q0) {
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
        if (challenge == null || !Arrays.equals(q1, f2(copyOut(CONFIG, 8), copyOut(CONFIG + 8, 8), challenge)[0])) {
            throw fail(-10, "authentication failed");
        }
        codeVerified = true;
    }
}
