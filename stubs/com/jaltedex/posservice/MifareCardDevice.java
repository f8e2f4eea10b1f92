/*
 * Stand-in for the contactless reader's Mifare Classic functions on the card the last search
 * found: a sector is authenticated with its key A or B, then its blocks are read and written.
 * Value blocks (value, inverted value, value, address bytes) are incremented or decremented into
 * the reader's register, and transfer writes the register to a block.
 */
package com.jaltedex.posservice;

import com.jaltedex.service.aidl.cardreader.IMifareClassic;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;

import java.util.Arrays;

public class MifareCardDevice extends IMifareClassic.Stub {
    private final PiccReaderDevice reader;
    private Card authenticatedCard;
    private int authenticatedSector = -1;
    private int register;
    private boolean registerLoaded;

    public MifareCardDevice(PiccReaderDevice reader) {
        this.reader = reader;
    }

    private int authenticate(int sector, byte[] key, int keyOffset) {
        Card card = reader.active;
        if (card == null || card != reader.card) {
            return JalteDexErrorCode.ERR_NO_CARD_PRESENT;
        }
        // Only the six key bytes of the sector trailer are compared, and the trailer's access bits
        // are never checked. A Mifare Classic card instead applies those access bits to each later
        // read, write and value operation.
        if (sector < 0 || sector > 15 || key == null
                || !Arrays.equals(key, Arrays.copyOfRange(card.blocks[sector * 4 + 3], keyOffset, keyOffset + 6))) {
            authenticatedCard = null;
            return JalteDexErrorCode.ERR_AUTHENTICATION;
        }
        authenticatedCard = card;
        authenticatedSector = sector;
        registerLoaded = false;
        return 0;
    }

    /** 0 when the block lies in the sector authenticated on the card still held over the reader. */
    private int access(int block) {
        if (reader.card == null || authenticatedCard != reader.card) {
            return authenticatedCard == null ? JalteDexErrorCode.ERR_AUTHENTICATION : JalteDexErrorCode.ERR_NO_CARD_PRESENT;
        }
        return block / 4 == authenticatedSector ? 0 : JalteDexErrorCode.ERR_AUTHENTICATION;
    }

    @Override
    public int authenticateSectorWithKeyA(int sector, byte[] key) {
        return authenticate(sector, key, 0);
    }

    @Override
    public int authenticateSectorWithKeyB(int sector, byte[] key) {
        return authenticate(sector, key, 10);
    }

    @Override
    public int readBlock(int block, byte[] buffer, int[] length) {
        int ret = access(block);
        if (ret == 0) {
            System.arraycopy(authenticatedCard.blocks[block], 0, buffer, 0, 16);
            length[0] = 16;
        }
        return ret;
    }

    @Override
    public int writeBlock(int block, byte[] buffer) {
        int ret = access(block);
        if (ret == 0 && (buffer == null || buffer.length != 16)) {
            return JalteDexErrorCode.ERR_PARAMETER_LENGTH;
        }
        if (ret == 0) {
            System.arraycopy(buffer, 0, authenticatedCard.blocks[block], 0, 16);
        }
        return ret;
    }

    private int change(int block, int delta) {
        int ret = restore(block);
        if (ret == 0) {
            register += delta;
        }
        return ret;
    }

    @Override
    public int increment(int block, int value) {
        return change(block, value);
    }

    @Override
    public int decrement(int block, int value) {
        return change(block, -value);
    }

    /** Loads the block's value into the register, unless the register already holds a change. */
    @Override
    public int restore(int block) {
        int ret = access(block);
        // Once the register holds a loaded or changed value, restore returns at once without
        // reading the block, so increment and decrement build on that register. A Mifare Classic
        // card instead copies the addressed value block into its transfer buffer on every restore,
        // increment and decrement.
        if (ret != 0 || registerLoaded) {
            return ret;
        }
        byte[] data = authenticatedCard.blocks[block];
        int value = readInt(data, 0);
        if (value != readInt(data, 8) || ~value != readInt(data, 4)) {
            return JalteDexErrorCode.ERR_DATA_FORMAT_ERR;
        }
        register = value;
        registerLoaded = true;
        return 0;
    }

    @Override
    public int transfer(int block) {
        int ret = access(block);
        if (ret == 0 && !registerLoaded) {
            return JalteDexErrorCode.ERR_BAD_OP_SEQUENCE;
        }
        if (ret == 0) {
            byte[] data = authenticatedCard.blocks[block];
            writeInt(data, 0, register);
            writeInt(data, 4, ~register);
            writeInt(data, 8, register);
            data[12] = data[14] = (byte) block;
            data[13] = data[15] = (byte) ~block;
            registerLoaded = false;
        }
        return ret;
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] data, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
