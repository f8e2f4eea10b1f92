package com.calmeza.pos.sdk.cardreader;

import android.os.IInterface;

import com.calmeza.pos.sdk.utils.PosByteArray;

/**
 * Mifare Classic reader: detect, authenticate a sector with key A (0x41) or B (0x42), read and write 16-byte blocks.
 * POICardManager finds it as the local interface of the binder the card reader service hands out.
 */
public interface PosMifareCardReader extends IInterface {
    String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.PosMifareCardReader";

    int open();

    int close();

    int detectEx(int mode);

    PosCardReaderInfo getCardReaderInfo();

    int auth(byte keyType, byte blkNo, byte[] key, byte[] serial);

    int read(byte blkNo, PosByteArray data);

    int write(byte blkNo, byte[] data);
}
