/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): a CPU card in one slot (contact
 * ICC1 or the RF field). It powers the card on and passes APDUs to the card held in that slot.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class CPUCardHandler {
    public static final int NO_CARD = -1;
    private final CardReader reader;
    private final CardSlotTypeEnum slot;

    public CPUCardHandler(CardReader reader, CardSlotTypeEnum slot) {
        this.reader = reader;
        this.slot = slot;
    }

    private PresentedCard card() {
        return slot == CardSlotTypeEnum.RF ? reader.rfCard() : reader.iccCard();
    }

    /** Writes into atr a byte with the index just past the ATR, then the ATR; false with no card. */
    public boolean powerOn(byte[] atr) {
        PresentedCard card = card();
        if (card == null) {
            return false;
        }
        byte[] value = slot == CardSlotTypeEnum.RF ? card.ats : card.atr;
        atr[0] = (byte) (value.length + 1);
        System.arraycopy(value, 0, atr, 1, Math.min(value.length, atr.length - 1));
        return true;
    }

    public void powerOff() {
    }

    /** Activates the card in the slot again; false with no card. */
    public boolean active() {
        return card() != null;
    }

    /** Deactivates the card in the slot. */
    public boolean remove() {
        return true;
    }

    /** The card's answer, status word included; null with no card in the slot. */
    public byte[] exchangeAPDUCmd(byte[] apdu) {
        PresentedCard card = card();
        return card == null ? null : card.exchange(apdu);
    }

    public int exchangeAPDUCmd(APDUEntity apdu) {
        PresentedCard card = card();
        if (card == null) {
            return NO_CARD;
        }
        ByteArrayOutputStream cmd = new ByteArrayOutputStream();
        cmd.write(apdu.getCla());
        cmd.write(apdu.getIns());
        cmd.write(apdu.getP1());
        cmd.write(apdu.getP2());
        if (apdu.getLc() > 0 && apdu.getDataIn() != null) {
            cmd.write(apdu.getLc());
            cmd.write(apdu.getDataIn(), 0, Math.min(apdu.getLc(), apdu.getDataIn().length));
        }
        if (apdu.getLe() > 0) {
            cmd.write(apdu.getLe() & 0xFF);
        }
        byte[] answer = card.exchange(cmd.toByteArray());
        apdu.setDataOut(Arrays.copyOf(answer, answer.length - 2));
        apdu.setSwa(answer[answer.length - 2]);
        apdu.setSwb(answer[answer.length - 1]);
        return 0;
    }

    /** The UID of the card in the slot as hex, or null. */
    public String readUid() {
        PresentedCard card = card();
        return card == null ? null : ByteUtils.byteArray2HexString(card.uid);
    }
}
