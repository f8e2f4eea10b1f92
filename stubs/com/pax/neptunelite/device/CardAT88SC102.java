package com.pax.neptunelite.device;

import com.pax.dal.exceptions.AT88SC102DevException;
import com.pax.dal.memorycard.ICardAT88SC102;

import java.util.Arrays;

/**
 * Stand-in for an AT88SC102 secure memory card (178 bytes). Layout: identification zone 0-7,
 * security code 8-9, code protected zone 12-19, application zone 1 at 22 (64 bytes) with its
 * erase key at 86 (6 bytes), application zone 2 at 92 (64 bytes) with its erase key at 156 (4
 * bytes), erase counter 160-161, memory test zone 176-177. Writing only clears bits; erasing
 * sets them. Everything but the test zone needs the security code (default F0 F0). Codes: -1 no
 * card, -2 no power, -3 bad address, -5 bad length, -6 wrong code, -7/-8 wrong erase key of zone
 * 1/2, -9 not allowed.
 */
public class CardAT88SC102 extends MemoryCard implements ICardAT88SC102 {
    private static final int[][] ZONES = {{22, 64, 86, 6}, {92, 64, 156, 4}};
    private boolean fused;

    public CardAT88SC102() {
        super(178, new byte[]{(byte) 0xF0, (byte) 0xF0}, 4);
        copyIn(8, securityCode);
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new AT88SC102DevException(code, message);
    }

    @Override
    public void powerOn() {
        powerUp(-1);
    }

    @Override
    public void powerOff() {
        powerDown();
    }

    @Override
    public void reset() {
        ready(-1, -2);
        codeVerified = false;
    }

    @Override
    public byte[] readString(int addr, int len) {
        ready(-1, -2);
        range(addr, len, memory.length, -3, -5);
        return copyOut(addr, len);
    }

    @Override
    public void verifySC(byte[] code) {
        ready(-1, -2);
        verify(code, -6, -9);
    }

    @Override
    public void updateSC(byte[] code) {
        protectedWrite(8, 2, code);
        securityCode = code.clone();
    }

    private void protectedWrite(int offset, int size, byte[] data) {
        ready(-1, -2);
        needCode(-9);
        if (data.length != size) {
            throw fail(-5, "zone takes " + size + " bytes");
        }
        copyIn(offset, data);
    }

    @Override
    public void writeIZ(byte[] data) {
        if (fused) {
            throw fail(-9, "issuer fuse blown");
        }
        protectedWrite(0, 8, data);
    }

    @Override
    public void writeCPZ(byte[] data) {
        protectedWrite(12, 8, data);
    }

    @Override
    public void writeMTZ(byte[] data) {
        ready(-1, -2);
        range(176, data.length, memory.length, -3, -5);
        copyIn(176, data);
    }

    @Override
    public void writeEZ1(byte[] data) {
        protectedWrite(86, 6, data);
    }

    @Override
    public void writeEZ2(byte[] data) {
        protectedWrite(156, 4, data);
    }

    @Override
    public void writeEC2(byte[] data) {
        protectedWrite(160, 2, data);
    }

    /** Level 1 (before the issuer fuse) writes an application zone as level 2 does. */
    @Override
    public void writeAZSL1(int zone, int addr, byte[] data) {
        writeAZSL2(zone, addr, data);
    }

    /** Writing to the EEPROM clears the bits that are 0 in data; it cannot set bits. */
    @Override
    public void writeAZSL2(int zone, int addr, byte[] data) {
        int[] z = zone(zone);
        ready(-1, -2);
        needCode(-9);
        range(addr, data.length, z[1], -3, -5);
        for (int i = 0; i < data.length; i++) {
            memory[z[0] + addr + i] &= data[i];
        }
    }

    @Override
    public void eraseAZSL2(int zone, byte[] eraseKey) {
        int[] z = zone(zone);
        ready(-1, -2);
        if (!Arrays.equals(eraseKey, copyOut(z[2], z[3]))) {
            throw fail(zone == 1 ? -7 : -8, "wrong erase key");
        }
        Arrays.fill(memory, z[0], z[0] + z[1], (byte) 0xFF);
    }

    @Override
    public void blockErWrite(int addr) {
        ready(-1, -2);
        needCode(-9);
        range(addr, 2, memory.length, -3, -5);
        Arrays.fill(memory, addr, addr + 2, (byte) 0xFF);
    }

    @Override
    public void fusePGM(int fuse) {
        ready(-1, -2);
        needCode(-9);
        fused = true;
    }

    private int[] zone(int zone) {
        if (zone != 1 && zone != 2) {
            throw fail(-3, "no application zone " + zone);
        }
        return ZONES[zone - 1];
    }
}
