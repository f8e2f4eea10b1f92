package com.pax.neptunelite.device;

import com.pax.dal.exceptions.Sle4428DevException;
import com.pax.dal.memorycard.ICardSle4428;

import java.util.Arrays;

/**
 * Stand-in for an SLE4428 memory card: 1021 bytes of data, each of which can be write-protected
 * for good, and a 2-byte PIN (default FF FF) with 8 tries. Writing needs the PIN. Reads with PB
 * add one protection byte per data byte (0 protected, 1 free). Codes: 2 card locked, 4 no card,
 * 5 wrong PIN, 6 write refused, 7 bad address, 8 bad length.
 */
public class CardSle4428 extends MemoryCard implements ICardSle4428 {
    private static final int DATA = 1021;
    private static final byte[] ATR = {(byte) 0x92, 0x23, 0x10, (byte) 0x91};
    private final boolean[] protectedBytes = new boolean[DATA];

    public CardSle4428() {
        super(DATA, new byte[]{(byte) 0xFF, (byte) 0xFF}, 8);
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new Sle4428DevException(code, message);
    }

    @Override
    public void open() {
        powerUp(4);
    }

    @Override
    public void close() {
        powerDown();
    }

    @Override
    public byte[] iccInit() {
        ready(4, 4);
        return ATR.clone();
    }

    @Override
    public byte[] reset() {
        ready(4, 4);
        codeVerified = false;
        return ATR.clone();
    }

    @Override
    public byte[] readWithoutPB(short addr, short len) {
        ready(4, 4);
        range(addr, len, DATA, 7, 8);
        return copyOut(addr, len);
    }

    @Override
    public byte[] readWithPB(short addr, short len) {
        byte[] data = readWithoutPB(addr, len);
        byte[] result = Arrays.copyOf(data, 2 * len);
        for (int i = 0; i < len; i++) {
            result[len + i] = (byte) (protectedBytes[addr + i] ? 0 : 1);
        }
        return result;
    }

    private void checkWrite(short addr, short len, byte[] data) {
        ready(4, 4);
        range(addr, len, DATA, 7, 8);
        if (data.length < len) {
            throw fail(8, "less data than length");
        }
        needCode(6);
    }

    @Override
    public void writeWithoutPB(short addr, short len, byte[] data) {
        checkWrite(addr, len, data);
        for (int i = 0; i < len; i++) {
            if (protectedBytes[addr + i] && memory[addr + i] != data[i]) {
                throw fail(6, "byte " + (addr + i) + " is protected");
            }
        }
        copyIn(addr, Arrays.copyOf(data, len));
    }

    @Override
    public void writeWithPB(short addr, short len, byte[] data) {
        writeWithoutPB(addr, len, data);
        Arrays.fill(protectedBytes, addr, addr + len, true);
    }

    /** Protects the bytes whose content equals data, as the card compares before protecting. */
    @Override
    public void setPB(short addr, short len, byte[] data) {
        checkWrite(addr, len, data);
        for (int i = 0; i < len; i++) {
            if (memory[addr + i] != data[i]) {
                throw fail(6, "data differs at " + (addr + i));
            }
        }
        Arrays.fill(protectedBytes, addr, addr + len, true);
    }

    @Override
    public void verifyPin(byte[] pin) {
        ready(4, 4);
        verify(pin, 5, 2);
    }

    @Override
    public void editPin(byte[] pin) {
        ready(4, 4);
        needCode(5);
        securityCode = pin.clone();
    }

    @Override
    public byte readPinCounter() {
        ready(4, 4);
        return (byte) triesLeft;
    }

    @Override
    public void editPinCounter(byte counter) {
        ready(4, 4);
        needCode(5);
        triesLeft = counter;
    }
}
