/*
 * Stand-in for a chip card presented to the terminal: its ATR (contact) or UID and type
 * (contactless), and the APDUs its application answers. A command it does not know gets
 * 6D 00 (instruction not supported).
 */
package com.jaltedex.posservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Card {
    public final byte[] atr;
    public final byte[] uid;
    /** Contactless protocol: 'A', 'B' or 'M' (Mifare Classic). */
    public final char protocol;
    public final byte type;
    /** Mifare Classic 1K memory: 16 sectors of 4 blocks; each sector's last block holds key A,
     * the access bits and key B, all keys FF FF FF FF FF FF when new. */
    public final byte[][] blocks = new byte[64][16];
    private final Map<String, byte[]> answers = new HashMap<>();

    public Card(byte[] atr, byte[] uid, char protocol, byte type) {
        this.atr = atr;
        this.uid = uid;
        this.protocol = protocol;
        this.type = type;
        for (int trailer = 3; trailer < 64; trailer += 4) {
            Arrays.fill(blocks[trailer], (byte) 0xFF);
            System.arraycopy(new byte[]{(byte) 0xFF, 0x07, (byte) 0x80, 0x69}, 0, blocks[trailer], 6, 4);
        }
    }

    /** The card answers this command APDU with the given data and status word. */
    public Card answer(byte[] command, byte[] response) {
        answers.put(key(command), response);
        return this;
    }

    public byte[] exchange(byte[] command) {
        byte[] response = answers.get(key(command));
        return response != null ? response : new byte[]{0x6D, 0x00};
    }

    private static String key(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Builds the APDU of a command header, its data, Lc and Le the way a reader sends it. */
    static byte[] apdu(byte[] header, byte[] data, int lc, int le) {
        int dataLen = data == null ? 0 : Math.min(lc, data.length);
        byte[] apdu = new byte[4 + (dataLen > 0 ? 1 + dataLen : 0) + (le > 0 ? 1 : 0)];
        System.arraycopy(header, 0, apdu, 0, 4);
        int pos = 4;
        if (dataLen > 0) {
            apdu[pos++] = (byte) dataLen;
            System.arraycopy(data, 0, apdu, pos, dataLen);
            pos += dataLen;
        }
        if (le > 0) {
            apdu[pos] = (byte) le;
        }
        return apdu;
    }
}
