package com.pax.neptunelite.device;

import com.pax.dal.exceptions.Sle4442DevException;
import com.pax.dal.memorycard.ICardSle4442;

import java.util.Arrays;

/**
 * Stand-in for an SLE4442 memory card: 256 bytes of main memory, of which the first 32 can be
 * write-protected for good, and a 3-byte security code (default FF FF FF) with 3 tries. Writing
 * needs the code. Codes: -1 not open, -3 no card, -5 beyond the memory, -11 wrong code, -12 write
 * refused, -13 card locked, -14 code not changed.
 */
public class CardSle4442 extends MemoryCard implements ICardSle4442 {
    private static final byte[] ATR = {(byte) 0xA2, 0x13, 0x10, (byte) 0x91};
    private final boolean[] protectedBytes = new boolean[32];
    private byte slot;

    public CardSle4442() {
        super(256, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, 3);
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new Sle4442DevException(code, message);
    }

    @Override
    public void setSlot(byte slot) {
        this.slot = slot;
    }

    @Override
    public void open() {
        if (slot != 0) {
            throw fail(-3, "no card in slot " + slot);
        }
        powerUp(-3);
    }

    @Override
    public void close() {
        powerDown();
    }

    @Override
    public byte[] reset() {
        ready(-3, -1);
        codeVerified = false;
        return ATR.clone();
    }

    @Override
    public byte[] readMMem(int addr, int len) {
        ready(-3, -1);
        range(addr, len, memory.length, -5, -5);
        return copyOut(addr, len);
    }

    @Override
    public void writeMMem(int addr, int len, byte[] data) {
        ready(-3, -1);
        range(addr, len, memory.length, -5, -5);
        needCode(-12);
        for (int i = 0; i < len; i++) {
            if (addr + i < 32 && protectedBytes[addr + i] && memory[addr + i] != data[i]) {
                throw fail(-12, "byte " + (addr + i) + " is protected");
            }
        }
        copyIn(addr, Arrays.copyOf(data, len));
    }

    /** The 32 protection bits, 1 for a free byte, least significant bit first. */
    @Override
    public byte[] readProMMem() {
        ready(-3, -1);
        byte[] bits = new byte[4];
        for (int i = 0; i < 32; i++) {
            if (!protectedBytes[i]) {
                bits[i / 8] |= (byte) (1 << (i % 8));
            }
        }
        return bits;
    }

    /** Protects the bytes whose content equals data. */
    @Override
    public void writeProMMem(int addr, int len, byte[] data) {
        ready(-3, -1);
        range(addr, len, 32, -5, -5);
        needCode(-12);
        for (int i = 0; i < len; i++) {
            if (memory[addr + i] != data[i]) {
                throw fail(-12, "data differs at " + (addr + i));
            }
        }
        Arrays.fill(protectedBytes, addr, addr + len, true);
    }

    @Override
    public void verifySc(byte[] code) {
        ready(-3, -1);
        verify(code, -11, -13);
    }

    @Override
    public void updateSc(byte[] code) {
        ready(-3, -1);
        needCode(-14);
        securityCode = code.clone();
    }
}
