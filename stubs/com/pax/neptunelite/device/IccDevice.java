/*
 * Holds up to five card slots with their power flags and reader parameters in arrays indexed by
 * slot number. Test code fills a slot with insert(), init() powers it, and the command methods
 * pass bytes straight to that card's exchange().
 */
package com.pax.neptunelite.device;

import com.pax.dal.IIcc;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.IccPara;
import com.pax.dal.exceptions.IccDevException;
import com.pax.dal.memorycard.ICardAT24Cxx;
import com.pax.dal.memorycard.ICardAT88SC102;
import com.pax.dal.memorycard.ICardAT88SC153;
import com.pax.dal.memorycard.ICardAT88SC1608;
import com.pax.dal.memorycard.ICardSle4428;
import com.pax.dal.memorycard.ICardSle4442;

import java.util.Arrays;

/**
 * Stand-in for a PAX terminal's contact card reader: slot 0 for the customer's card, 2 to 4 for
 * SAMs. A processor card is put in a slot with {@link #insert}; it must be powered with init
 * (which answers its ATR) before commands. Each power-up counts as a contact card use, or a
 * failure when the slot is empty. Codes: 1 no answer to reset (no card), 2 card pulled out, 4
 * bad slot, 7 card not reset, 98 bad parameter.
 */
public class IccDevice implements IIcc {
    public final SmartCard[] slots = new SmartCard[5];
    public final CardAT24Cxx at24Cxx = new CardAT24Cxx();
    public final CardAT88SC102 at88sc102 = new CardAT88SC102();
    public final CardAT88SC153 at88sc153 = new CardAT88SC153();
    public final CardAT88SC1608 at88sc1608 = new CardAT88SC1608();
    public final CardSle4428 sle4428 = new CardSle4428();
    public final CardSle4442 sle4442 = new CardSle4442();
    public boolean light;

    private final DeviceInfoDevice counters;
    private final boolean[] powered = new boolean[5];
    private final IccPara[] params = new IccPara[5];

    public IccDevice(DeviceInfoDevice counters) {
        this.counters = counters;
    }

    /**
     * Test hook that is not part of IIcc. Inserting or replacing a card drops its power, so init()
     * must run again before any command.
     */
    public void insert(byte slot, SmartCard card) {
        slots[slot] = card;
        powered[slot] = false;
    }

    private int slot(byte slot) {
        if (slot < 0 || slot >= slots.length || slot == 1) {
            throw new IccDevException(4, "no slot " + slot);
        }
        return slot;
    }

    private SmartCard poweredCard(byte slot) {
        int s = slot(slot);
        if (slots[s] == null) {
            powered[s] = false;
            throw new IccDevException(2, "card pulled out");
        }
        if (!powered[s]) {
            throw new IccDevException(7, "card not reset");
        }
        return slots[s];
    }

    @Override
    public boolean detect(byte slot) {
        return slots[slot(slot)] != null;
    }

    @Override
    public byte[] init(byte slot) {
        int s = slot(slot);
        counters.count(2, slots[s] != null);
        if (slots[s] == null) {
            throw new IccDevException(1, "no answer to reset");
        }
        powered[s] = true;
        return slots[s].atr.clone();
    }

    @Override
    public void close(byte slot) {
        powered[slot(slot)] = false;
    }

    @Override
    public byte[] isoCommand(byte slot, byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            throw new IccDevException(98, "APDU shorter than its header");
        }
        return poweredCard(slot).exchange(apdu);
    }

    /** Builds the APDU from its parts (Lc data when Lc is above 0, Le when above 0) and splits the answer. */
    @Override
    public ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo apdu) {
        return split(isoCommand(slot, join(apdu)));
    }

    static byte[] join(ApduSendInfo apdu) {
        byte[] header = apdu.getCommand();
        int lc = apdu.getLc();
        byte[] command = Arrays.copyOf(header, 4 + (lc > 0 ? 1 + lc : 0) + (apdu.getLe() > 0 ? 1 : 0));
        if (lc > 0) {
            command[4] = (byte) lc;
            System.arraycopy(apdu.getDataIn(), 0, command, 5, lc);
        }
        if (apdu.getLe() > 0) {
            command[command.length - 1] = (byte) apdu.getLe();
        }
        return command;
    }

    static ApduRespInfo split(byte[] response) {
        int len = response.length - 2;
        return new ApduRespInfo(Arrays.copyOf(response, len), response[len], response[len + 1]);
    }

    @Override
    public byte[] cmdExchange(byte slot, byte[] data) {
        return poweredCard(slot).exchange(data);
    }

    /**
     * Only the slot is checked and the flag is ignored. The card's answers come back exactly as
     * its exchange() returns them, whereas the real reader can send GET RESPONSE for the caller.
     */
    @Override
    public void autoResp(byte slot, boolean autoResp) {
        slot(slot);
    }

    /**
     * Only records the flag for tests to read; no indicator changes.
     */
    @Override
    public void light(boolean on) {
        light = on;
    }

    @Override
    public IccPara readParam(byte slot) {
        int s = slot(slot);
        if (params[s] == null) {
            params[s] = new IccPara();
            params[s].setReserved(new byte[4]);
        }
        return params[s];
    }

    @Override
    public void setParam(byte slot, IccPara para) {
        params[slot(slot)] = para;
    }

    @Override
    public ICardAT24Cxx getCardAT24Cxx() {
        return at24Cxx;
    }

    @Override
    public ICardAT88SC102 getCardAT88SC102() {
        return at88sc102;
    }

    @Override
    public ICardAT88SC153 getCardAT88SC153() {
        return at88sc153;
    }

    @Override
    public ICardAT88SC1608 getCardAT88SC1608() {
        return at88sc1608;
    }

    @Override
    public ICardSle4428 getCardSle4428() {
        return sle4428;
    }

    @Override
    public ICardSle4442 getCardSle4442() {
        return sle4442;
    }
}
