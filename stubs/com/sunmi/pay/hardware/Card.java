package com.sunmi.pay.hardware;

import com.sunmi.pay.hardware.aidl.AidlConstants.CardType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in card (part of the terminal stand-in): a card presented to the card reader, what it holds and how it
 * answers. Build one with the factory methods and hand it to {@link CardReaderDevice#present(Card)}.
 */
public class Card {
    public final int type;
    public String track1 = "", track2 = "", track3 = "";
    public String atr = "";
    /** Hex of a whole APDU as the card receives it (upper case) to the hex of its response, status word included. */
    public final Map<String, String> apdus = new HashMap<>();
    public String uid = "";
    public byte[] atqa = new byte[0];
    public int sak;
    public String ats = "";
    /** 'A' (65) or 'B' (66). */
    public int category = 'A';
    public byte[][] blocks;
    /** Key A of each Mifare sector. */
    public byte[][] sectorKeys;
    /** Memory card contents, its protection bits, the PSC and the attempts left. */
    public byte[] memory;
    public boolean[] protectedBytes;
    public byte[] psc;
    public int pscAttempts;

    private Card(int type) {
        this.type = type;
    }

    public static Card magnetic(String track1, String track2, String track3) {
        Card card = new Card(CardType.MAGNETIC.getValue());
        card.track1 = track1;
        card.track2 = track2;
        card.track3 = track3;
        return card;
    }

    public static Card chip(String atr) {
        Card card = new Card(CardType.IC.getValue());
        card.atr = atr;
        return card;
    }

    public static Card contactless(String uid, byte[] atqa, int sak, String ats) {
        Card card = new Card(CardType.NFC.getValue());
        card.uid = uid;
        card.atqa = atqa;
        card.sak = sak;
        card.ats = ats;
        return card;
    }

    /** A Mifare Classic 1K: 64 blocks of 16 bytes, every sector with key A FF FF FF FF FF FF. */
    public static Card mifare(String uid) {
        Card card = new Card(CardType.MIFARE.getValue());
        card.uid = uid;
        card.atqa = new byte[]{0x00, 0x04};
        card.sak = 0x08;
        card.blocks = new byte[64][16];
        card.sectorKeys = new byte[16][];
        for (int i = 0; i < 16; i++) {
            card.sectorKeys[i] = new byte[]{-1, -1, -1, -1, -1, -1};
        }
        return card;
    }

    /** A memory card (SLE4428, SLE4442, AT88SC1608 or AT24Cxx) of the given size, locked by the given PSC. */
    public static Card memory(CardType type, int size, byte[] psc, String atr) {
        Card card = new Card(type == null ? CardType.IC.getValue() : type.getValue());
        card.memory = new byte[size];
        card.protectedBytes = new boolean[size];
        card.psc = psc;
        card.pscAttempts = type == CardType.SLE4428 ? 8 : 3;
        card.atr = atr;
        return card;
    }

    public Card answer(String apduHex, String responseHex) {
        apdus.put(apduHex.toUpperCase(), responseHex.toUpperCase());
        return this;
    }
}
