package com.pax.neptunelite.device;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a processor card (contact or contactless) and, for type 'M', a Mifare Classic 1K
 * card. It answers ISO 7816-4 commands from its own files: SELECT by name (the applications and
 * their FCI), READ RECORD (records by SFI), GET DATA (data objects by tag), GET CHALLENGE and
 * VERIFY of a plaintext offline PIN (ISO 9564 format 2 block, 3 tries); any other instruction gets
 * 6D00.
 */
public class SmartCard {
    public final byte[] atr;
    public final byte[] uid;
    /** 'A' or 'B' for ISO 14443 cards, 'M' for Mifare. */
    public final char type;
    public final Map<String, byte[]> applications = new HashMap<>();
    public final Map<Integer, byte[]> records = new HashMap<>();
    public final Map<Integer, byte[]> dataObjects = new HashMap<>();
    /** Mifare memory: 16 sectors of 4 blocks, the last of each holding key A, access bits and key B. */
    public final byte[][] blocks = new byte[64][16];
    public String pin = "1234";
    public int pinTriesLeft = 3;
    private final SecureRandom random = new SecureRandom();
    private String selected;

    public SmartCard(char type, byte[] atr, byte[] uid) {
        this.type = type;
        this.atr = atr;
        this.uid = uid;
        for (int sector = 0; sector < 16; sector++) {
            byte[] trailer = blocks[sector * 4 + 3];
            Arrays.fill(trailer, (byte) 0xFF);
            trailer[6] = (byte) 0xFF;
            trailer[7] = 0x07;
            trailer[8] = (byte) 0x80;
            trailer[9] = 0x69;
        }
        System.arraycopy(uid, 0, blocks[0], 0, Math.min(uid.length, 16));
    }

    /** A payment card with one application, the given AID labelled with the given name. */
    public static SmartCard payment(char type, String aid, String label) {
        SmartCard card = new SmartCard(type, hex("3B6800000073C84013009000"), hex("04A1B2C3"));
        byte[] aidBytes = hex(aid);
        byte[] labelBytes = label.getBytes();
        byte[] fci = new byte[4 + aidBytes.length + 2 + labelBytes.length];
        fci[0] = 0x6F;
        fci[1] = (byte) (fci.length - 2);
        fci[2] = (byte) 0x84;
        fci[3] = (byte) aidBytes.length;
        System.arraycopy(aidBytes, 0, fci, 4, aidBytes.length);
        fci[4 + aidBytes.length] = 0x50;
        fci[5 + aidBytes.length] = (byte) labelBytes.length;
        System.arraycopy(labelBytes, 0, fci, 6 + aidBytes.length, labelBytes.length);
        card.applications.put(aid.toUpperCase(), fci);
        return card;
    }

    public static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hexText(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** Processes one command APDU and returns the response data followed by SW1 SW2. */
    public byte[] exchange(byte[] apdu) {
        if (apdu.length < 4) {
            return status(null, 0x6700);
        }
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
        if (apdu.length > 5 && apdu.length < 5 + lc) {
            return status(null, 0x6700);
        }
        byte[] data = Arrays.copyOfRange(apdu, 5, 5 + lc);
        switch (ins) {
            case 0xA4:
                if (p1 != 0x04) {
                    return status(null, 0x6A86);
                }
                byte[] fci = applications.get(hexText(data));
                if (fci == null) {
                    return status(null, 0x6A82);
                }
                selected = hexText(data);
                return status(fci, 0x9000);
            case 0xB2:
                if (selected == null) {
                    return status(null, 0x6985);
                }
                byte[] record = records.get(((p2 >> 3) << 8) | p1);
                return record == null ? status(null, 0x6A83) : status(record, 0x9000);
            case 0xCA:
                byte[] value = dataObjects.get((p1 << 8) | p2);
                return value == null ? status(null, 0x6A88) : status(value, 0x9000);
            case 0x20:
                return status(null, verify(data));
            case 0x84:
                int len = apdu.length == 5 ? apdu[4] & 0xFF : 8;
                byte[] challenge = new byte[len == 0 ? 8 : len];
                random.nextBytes(challenge);
                return status(challenge, 0x9000);
            default:
                return status(null, 0x6D00);
        }
    }

    private int verify(byte[] block) {
        if (pinTriesLeft == 0) {
            return 0x6983;
        }
        String digits = hexText(block);
        int len = block.length == 8 ? Character.digit(digits.charAt(1), 16) : -1;
        if (len >= 4 && len <= 12 && digits.charAt(0) == '2' && digits.substring(2, 2 + len).equals(pin)) {
            pinTriesLeft = 3;
            return 0x9000;
        }
        pinTriesLeft--;
        return 0x63C0 | pinTriesLeft;
    }

    private static byte[] status(byte[] data, int sw) {
        int len = data == null ? 0 : data.length;
        byte[] response = new byte[len + 2];
        if (data != null) {
            System.arraycopy(data, 0, response, 0, len);
        }
        response[len] = (byte) (sw >> 8);
        response[len + 1] = (byte) sw;
        return response;
    }
}
