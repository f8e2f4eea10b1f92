package com.calmeza.pos.sdk.cardreader;

import android.os.IInterface;

import com.calmeza.pos.sdk.utils.PosByteArray;

/**
 * Contact chip reader. Each call returns 0 on success; reset() powers the card and fills the ATR in getCardReaderInfo().mAttribute.
 * POICardManager finds it as the local interface of the binder the card reader service hands out.
 */
public interface PosIccCardReader extends IInterface {
    String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.PosIccCardReader";

    int open();

    int close();

    int detect();

    int reset();

    PosCardReaderInfo getCardReaderInfo();

    int transmitApdu(byte[] apdu, PosByteArray dataIn, PosByteArray dataOut);
}
