/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): memory cards (SLE4442, SLE4428,
 * AT88SC1608) in the contact slot. Reads and writes the card's zones; writing needs the PSC checked
 * first, and each wrong PSC uses up one try of the error counter.
 */
package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;

import java.util.Arrays;

public class MemoryCardHandler {
    public static final int ERR_NO_CARD = -1;
    public static final int ERR_PARAM = -2;
    public static final int ERR_VERIFY = -3;
    public static final int ERR_LOCKED = -4;

    private final CardReader reader;
    private PresentedCard verified;

    public MemoryCardHandler(CardReader reader) {
        this.reader = reader;
    }

    private PresentedCard card(CardTypeEnum type) {
        PresentedCard card = reader.iccCard();
        return card != null && card.memoryType == type ? card : null;
    }

    public int reset(CardTypeEnum type) {
        verified = null;
        return card(type) == null ? ERR_NO_CARD : 0;
    }

    public int powerOff() {
        verified = null;
        return 0;
    }

    /** The bytes from address; a readLen of 0 reads to the end of the zone. Null with no card. */
    public byte[] read(ReadEntity entity) {
        PresentedCard card = card(entity.getCardType());
        if (card == null || entity.getZone() < 0 || entity.getZone() >= card.zones.length) {
            return null;
        }
        byte[] zone = card.zones[entity.getZone()];
        int from = Math.min(Math.max(entity.getAddress(), 0), zone.length);
        int len = entity.getReadLen() > 0 ? entity.getReadLen() : zone.length - from;
        return Arrays.copyOfRange(zone, from, Math.min(from + len, zone.length));
    }

    public int write(WriteEntity entity) {
        PresentedCard card = card(entity.getCardType());
        if (card == null) {
            return ERR_NO_CARD;
        }
        if (verified != card) {
            return ERR_VERIFY;
        }
        byte[] data = entity.getWriteData();
        if (data == null || entity.getZone() < 0 || entity.getZone() >= card.zones.length) {
            return ERR_PARAM;
        }
        byte[] zone = card.zones[entity.getZone()];
        int len = Math.min(entity.getWriteLen() > 0 ? entity.getWriteLen() : data.length, data.length);
        if (entity.getAddress() < 0 || entity.getAddress() + len > zone.length) {
            return ERR_PARAM;
        }
        System.arraycopy(data, 0, zone, entity.getAddress(), len);
        return 0;
    }

    public int verify(VerifyEntity entity) {
        PresentedCard card = card(entity.getCardType());
        if (card == null) {
            return ERR_NO_CARD;
        }
        if (card.errorCounter <= 0) {
            return ERR_LOCKED;
        }
        if (!Arrays.equals(card.psc, entity.getPwd())) {
            card.errorCounter--;
            return ERR_VERIFY;
        }
        card.errorCounter = card.memoryType == CardTypeEnum.SLE4428 ? 8 : 3;
        verified = card;
        return 0;
    }

    public int updateEC(UpdateECEntity entity) {
        PresentedCard card = card(entity.getCardType());
        if (card == null) {
            return ERR_NO_CARD;
        }
        if (verified != card || entity.getPwd() == null) {
            return ERR_VERIFY;
        }
        card.psc = entity.getPwd().clone();
        return 0;
    }

    /** Tries left on the PSC error counter. */
    public int readEC(ReadECEntity entity) {
        PresentedCard card = card(entity.getCardType());
        return card == null ? ERR_NO_CARD : card.errorCounter;
    }
}
