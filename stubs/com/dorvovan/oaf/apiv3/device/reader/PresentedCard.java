/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): a card held to the
 * stand-in reader (stand-in only). It keeps what the card itself holds: its ATR or activation data and
 * UID, the APDU answers of its applet, MIFARE blocks with their sector keys, and memory-card zones
 * with the PIN (PSC) and its error counter.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.ByteUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PresentedCard {
    public RfCardTypeEnum rfType;
    public CardTypeEnum memoryType;
    public byte[] uid = new byte[0];
    public byte[] atr = new byte[0];
    public byte[] atqa = new byte[0];
    public byte sak;
    public byte[] ats = new byte[0];
    public byte[] atqb = new byte[0];
    public byte[] attrResp = new byte[0];
    /** APDU command (hex, upper case) to the card's answer, status word included. */
    public final Map<String, byte[]> apdus = new HashMap<>();
    /** MIFARE Classic blocks of 16 bytes; each sector's trailer holds key A (0-5) and key B (10-15). */
    public byte[][] blocks;
    /** Memory card zones: 0 main memory, 1 protection memory (on the SLE4428 one entry per byte of main memory). */
    public byte[][] zones;
    public byte[] psc;
    public int errorCounter;

    public static PresentedCard contactCpu(byte[] atr) {
        PresentedCard c = new PresentedCard();
        c.atr = atr;
        return c;
    }

    public static PresentedCard typeA(byte[] uid, byte[] atqa, byte sak, byte[] ats) {
        PresentedCard c = new PresentedCard();
        c.rfType = RfCardTypeEnum.TYPE_A_CPU;
        c.uid = uid;
        c.atqa = atqa;
        c.sak = sak;
        c.ats = ats;
        return c;
    }

    public static PresentedCard typeB(byte[] uid, byte[] atqb, byte[] attrResp) {
        PresentedCard c = new PresentedCard();
        c.rfType = RfCardTypeEnum.TYPE_B_CPU;
        c.uid = uid;
        c.atqb = atqb;
        c.attrResp = attrResp;
        return c;
    }

    /** A MIFARE Classic 1K (S50) card whose sectors all carry the transport keys FFFFFFFFFFFF. */
    public static PresentedCard mifare(byte[] uid) {
        PresentedCard c = new PresentedCard();
        c.rfType = RfCardTypeEnum.S50;
        c.uid = uid;
        c.atqa = new byte[]{0x04, 0x00};
        c.sak = 0x08;
        c.blocks = new byte[64][16];
        for (int b = 3; b < 64; b += 4) {
            Arrays.fill(c.blocks[b], 0, 6, (byte) 0xFF);
            c.blocks[b][6] = (byte) 0xFF;
            c.blocks[b][7] = 0x07;
            c.blocks[b][8] = (byte) 0x80;
            c.blocks[b][9] = 0x69;
            Arrays.fill(c.blocks[b], 10, 16, (byte) 0xFF);
        }
        return c;
    }

    /** A memory card of the given type with size bytes of main memory, locked by psc. */
    public static PresentedCard memory(CardTypeEnum type, int size, byte[] psc) {
        PresentedCard c = new PresentedCard();
        c.memoryType = type;
        c.zones = new byte[][]{new byte[size], new byte[type == CardTypeEnum.SLE4428 ? size : size / 8]};
        c.psc = psc;
        c.errorCounter = type == CardTypeEnum.SLE4428 ? 8 : 3;
        return c;
    }

    public PresentedCard answer(String commandHex, String responseHex) {
        apdus.put(commandHex.toUpperCase(), ByteUtils.hexString2ByteArray(responseHex));
        return this;
    }

    /** The card's answer to a command: its stored answer, else 6D00 (instruction not supported). */
    public byte[] exchange(byte[] command) {
        byte[] answer = apdus.get(ByteUtils.byteArray2HexString(command));
        return answer != null ? answer.clone() : new byte[]{0x6D, 0x00};
    }
}
