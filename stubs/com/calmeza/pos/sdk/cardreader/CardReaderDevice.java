package com.calmeza.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.calmeza.pos.sdk.utils.PosByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's card reader service and its readers (a device). The launcher and
 * the tests present cards: a swiped magnetic card, an inserted chip card answering a script of
 * APDUs, a contactless card, a Mifare Classic card with its sectors' keys and blocks.
 */
public class CardReaderDevice extends IPosCardReaderService.Stub {
    public final Mag mag = new Mag();
    public final Icc icc = new Icc();
    public final Picc picc = new Picc();
    public final Mifare mifare = new Mifare();
    public final Felica felica = new Felica();

    @Override
    public int getSupportTypes() {
        return 0x1F;
    }

    @Override
    public IBinder getCardReaderByType(int type) {
        switch (type) {
            case POICardManager.CARD_READER_MAG: return mag;
            case POICardManager.CARD_READER_ICC: return icc;
            case POICardManager.CARD_READER_PICC: return picc;
            case POICardManager.CARD_READER_MIFARE: return mifare;
            case POICardManager.CARD_READER_FELICA: return felica;
            default: return null;
        }
    }

    @Override
    public int getIcCount() {
        return 1;
    }

    @Override
    public int getPiccCount() {
        return 1;
    }

    @Override
    public int getMagCount() {
        return 1;
    }

    private abstract static class Reader extends Binder {
        boolean opened;

        Reader(String descriptor) {
            attachInterface((android.os.IInterface) this, descriptor);
        }

        public IBinder asBinder() {
            return this;
        }

        public synchronized int open() {
            opened = true;
            return 0;
        }

        public synchronized int close() {
            opened = false;
            return 0;
        }
    }

    public static class Mag extends Reader implements PosMagCardReader {
        private byte[][] tracks;

        Mag() {
            super(DESCRIPTOR);
        }

        /** Swipes a card with these tracks (null for an empty track). */
        public synchronized void swipe(String track1, String track2, String track3) {
            tracks = new byte[][]{bytes(track1), bytes(track2), bytes(track3)};
        }

        public synchronized void remove() {
            tracks = null;
        }

        private static byte[] bytes(String track) {
            return track == null ? null : track.getBytes();
        }

        @Override
        public synchronized int detect() {
            return opened && tracks != null ? 0 : -1;
        }

        @Override
        public synchronized byte[] getTraceData(int track) {
            return !opened || tracks == null || track < 1 || track > 3 ? null : tracks[track - 1];
        }
    }

    public static class Icc extends Reader implements PosIccCardReader {
        private byte[] atr;
        private boolean powered;
        private final Map<String, byte[]> script = new LinkedHashMap<>();
        private final PosCardReaderInfo info = new PosCardReaderInfo();

        Icc() {
            super(DESCRIPTOR);
        }

        /** Inserts a card with this ATR; its answers are added with answer(). */
        public synchronized void insert(byte[] atr) {
            this.atr = atr;
            powered = false;
            script.clear();
        }

        /** The card answers a command starting with these bytes with this response (data, SW1, SW2). */
        public synchronized void answer(byte[] command, byte[] response) {
            script.put(hex(command), response);
        }

        public synchronized void remove() {
            atr = null;
            powered = false;
        }

        @Override
        public synchronized int detect() {
            return opened && atr != null ? 0 : -1;
        }

        @Override
        public synchronized int reset() {
            if (detect() != 0) {
                return -1;
            }
            powered = true;
            info.mAttribute = atr.clone();
            return 0;
        }

        @Override
        public synchronized PosCardReaderInfo getCardReaderInfo() {
            return info;
        }

        @Override
        public synchronized int transmitApdu(byte[] apdu, PosByteArray dataIn, PosByteArray dataOut) {
            if (!powered || atr == null) {
                return -1;
            }
            String command = hex(apdu);
            // A request of the command, the data, then Lc and Le as four bytes each (isoCommandByApdu)
            // reaches the card as the APDU they make.
            int lc = apdu.length - 12;
            if (lc >= 0 && ByteBuffer.wrap(apdu, lc + 4, 4).getInt() == lc) {
                int le = ByteBuffer.wrap(apdu, lc + 8, 4).getInt();
                command = hex(Arrays.copyOf(apdu, 4)) + (lc > 0 ? String.format("%02X", lc) : "")
                        + hex(Arrays.copyOfRange(apdu, 4, 4 + lc)) + (le > 0 ? String.format("%02X", le & 0xFF) : "");
            }
            byte[] response = new byte[]{0x6D, 0x00};
            int best = -1;
            for (Map.Entry<String, byte[]> entry : script.entrySet()) {
                if (command.startsWith(entry.getKey()) && entry.getKey().length() > best) {
                    best = entry.getKey().length();
                    response = entry.getValue();
                }
            }
            dataIn.buffer = Arrays.copyOf(response, response.length - 2);
            dataIn.len = response.length - 2;
            dataOut.buffer = Arrays.copyOfRange(response, response.length - 2, response.length);
            dataOut.len = 2;
            return 0;
        }
    }

    public static class Picc extends Reader implements PosPiccCardReader {
        private int type;
        private byte[] uid;
        private final PosCardReaderInfo info = new PosCardReaderInfo();

        Picc() {
            super(DESCRIPTOR);
        }

        /** Puts a card of type 'A' or 'B' with this UID in the field. */
        public synchronized void present(char type, byte[] uid) {
            this.type = type;
            this.uid = uid;
        }

        public synchronized void remove() {
            uid = null;
        }

        /** Mode "65" looks for type A, "66" for type B, anything else for either. */
        @Override
        public synchronized int detect(String mode) {
            if (!opened || uid == null) {
                return -1;
            }
            if (("65".equals(mode) && type != 'A') || ("66".equals(mode) && type != 'B')) {
                return -1;
            }
            info.mCardType = type;
            info.mCardChannel = 0;
            info.mSerialNum = uid.clone();
            info.mAttribute = new byte[]{(byte) type};
            return 0;
        }

        @Override
        public synchronized PosCardReaderInfo getCardReaderInfo() {
            return info;
        }
    }

    public static class Mifare extends Reader implements PosMifareCardReader {
        private byte[] uid;
        private final Map<Integer, byte[]> blocks = new HashMap<>();
        private final Map<Integer, byte[][]> keys = new HashMap<>();
        private int authSector = -1;
        private final PosCardReaderInfo info = new PosCardReaderInfo();

        Mifare() {
            super(DESCRIPTOR);
        }

        /** Puts a Mifare Classic 1K card in the field; every sector's keys A and B are these. */
        public synchronized void present(byte[] uid, byte[] keyA, byte[] keyB) {
            this.uid = uid;
            blocks.clear();
            keys.clear();
            for (int sector = 0; sector < 16; sector++) {
                keys.put(sector, new byte[][]{keyA, keyB});
            }
            authSector = -1;
        }

        public synchronized void remove() {
            uid = null;
            authSector = -1;
        }

        public synchronized byte[] block(int blkNo) {
            return blocks.getOrDefault(blkNo, new byte[16]).clone();
        }

        @Override
        public synchronized int detectEx(int mode) {
            if (!opened || uid == null || mode != 0x4D) {
                return -1;
            }
            info.mCardType = 0x4D;
            info.mSerialNum = uid.clone();
            info.mAttribute = new byte[]{0x08};
            return 0;
        }

        @Override
        public synchronized PosCardReaderInfo getCardReaderInfo() {
            return info;
        }

        @Override
        public synchronized int auth(byte keyType, byte blkNo, byte[] key, byte[] serial) {
            int sector = (blkNo & 0xFF) / 4;
            byte[][] sectorKeys = keys.get(sector);
            if (uid == null || sectorKeys == null || !Arrays.equals(uid, serial)
                    || (keyType != 0x41 && keyType != 0x42)
                    || !Arrays.equals(sectorKeys[keyType == 0x41 ? 0 : 1], key)) {
                authSector = -1;
                return -2;
            }
            authSector = sector;
            return 0;
        }

        @Override
        public synchronized int read(byte blkNo, PosByteArray data) {
            if (uid == null || (blkNo & 0xFF) / 4 != authSector) {
                return -3;
            }
            data.buffer = block(blkNo & 0xFF);
            data.len = 16;
            return 0;
        }

        @Override
        public synchronized int write(byte blkNo, byte[] data) {
            if (uid == null || (blkNo & 0xFF) / 4 != authSector || data.length != 16 || blkNo == 0) {
                return -4;
            }
            blocks.put(blkNo & 0xFF, data.clone());
            return 0;
        }
    }

    public static class Felica extends Reader implements PosFelicaCardReader {
        Felica() {
            super(DESCRIPTOR);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
