package com.pax.neptunelite.device;

import com.pax.dal.exceptions.AT24CxxDevException;
import com.pax.dal.memorycard.ICardAT24Cxx;

/** Stand-in for an AT24C16 I2C EEPROM card (2 KB, no protection). Codes: 1 no card, 4 bad length, 5 bad address, 7 not open. */
public class CardAT24Cxx extends MemoryCard implements ICardAT24Cxx {
    public CardAT24Cxx() {
        super(2048, null, 0);
    }

    @Override
    protected RuntimeException fail(int code, String message) {
        return new AT24CxxDevException(code, message);
    }

    @Override
    public void open(int type, byte slot) {
        powerUp(1);
    }

    @Override
    public void close() {
        powerDown();
    }

    @Override
    public byte[] read(int addr, int len) {
        ready(1, 7);
        range(addr, len, memory.length, 5, 4);
        return copyOut(addr, len);
    }

    @Override
    public void write(int addr, byte[] data) {
        ready(1, 7);
        range(addr, data.length, memory.length, 5, 4);
        copyIn(addr, data);
    }
}
