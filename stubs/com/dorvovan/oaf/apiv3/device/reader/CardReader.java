/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the terminal's card reader. It
 * keeps the open slots and the cards in them (a contact card, cards in the RF field, a swipe), and a
 * search answers at once from that state, on the caller's thread.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardReader {
    /** Code given to onCardInfo when no requested card is there before the timeout. */
    public static final int SEARCH_TIMEOUT = -4;
    /** Code of getRfCardInfo when no card of that kind is in the field. */
    public static final int NO_CARD = -1;

    private final Set<CardSlotTypeEnum> open = EnumSet.noneOf(CardSlotTypeEnum.class);
    private PresentedCard icc;
    private final List<PresentedCard> field = new ArrayList<>();
    private String[] tracks;

    public synchronized boolean open(CardSlotTypeEnum slot) {
        open.add(slot);
        return true;
    }

    public synchronized boolean close(CardSlotTypeEnum slot) {
        return open.remove(slot);
    }

    public synchronized boolean isCardExist(CardSlotTypeEnum slot) {
        switch (slot) {
            case ICC1:
                return icc != null;
            case RF:
                return !field.isEmpty();
            case SWIPE:
                return tracks != null;
            default:
                return false;
        }
    }

    public void searchCard(HashSet<CardSlotTypeEnum> slots, int timeoutSec, OnCardInfoListener listener) {
        CardInfoEntity found = new CardInfoEntity();
        int code = SEARCH_TIMEOUT;
        boolean multiple = false;
        synchronized (this) {
            if (slots.contains(CardSlotTypeEnum.SWIPE) && tracks != null) {
                found.setCardExistslot(CardSlotTypeEnum.SWIPE);
                found.setTracks(tracks[0], tracks[1], tracks[2]);
                tracks = null;
                code = 0;
            } else if (slots.contains(CardSlotTypeEnum.ICC1) && icc != null) {
                found.setCardExistslot(CardSlotTypeEnum.ICC1);
                code = 0;
            } else if (slots.contains(CardSlotTypeEnum.RF) && field.size() > 1) {
                multiple = true;
            } else if (slots.contains(CardSlotTypeEnum.RF) && field.size() == 1) {
                found.setCardExistslot(CardSlotTypeEnum.RF);
                found.setRfCardType(field.get(0).rfType);
                code = 0;
            }
        }
        if (multiple) {
            listener.onMultipleCards();
        } else {
            listener.onCardInfo(code, code == 0 ? found : null);
        }
    }

    public synchronized void stopSearch() {
    }

    public synchronized int getRfCardInfo(TypeAInfoEntity info) {
        PresentedCard card = rfCard();
        if (card == null || card.rfType == RfCardTypeEnum.TYPE_B_CPU) {
            return NO_CARD;
        }
        info.setAtqa(card.atqa);
        info.setSak(card.sak);
        info.setAts(card.ats);
        return 0;
    }

    public synchronized int getRfCardInfo(TypeBInfoEntity info) {
        PresentedCard card = rfCard();
        if (card == null || card.rfType != RfCardTypeEnum.TYPE_B_CPU) {
            return NO_CARD;
        }
        info.setAtqb(card.atqb);
        info.setAttrResp(card.attrResp);
        return 0;
    }

    // ---- stand-in only: what the tests and the launcher put in front of the reader ----

    public synchronized void insertIcc(PresentedCard card) {
        icc = card;
    }

    public synchronized void presentRf(PresentedCard... cards) {
        field.clear();
        for (PresentedCard c : cards) {
            field.add(c);
        }
    }

    public synchronized void swipe(String tk1, String tk2, String tk3) {
        tracks = new String[]{tk1, tk2, tk3};
    }

    public synchronized PresentedCard iccCard() {
        return icc;
    }

    public synchronized PresentedCard rfCard() {
        return field.size() == 1 ? field.get(0) : null;
    }

}
