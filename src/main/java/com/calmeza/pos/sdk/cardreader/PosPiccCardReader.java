package com.calmeza.pos.sdk.cardreader;

import android.os.IInterface;

/**
 * Contactless reader. detect(mode) is 0 when a card of that mode is in the field.
 * POICardManager finds it as the local interface of the binder the card reader service hands out.
 */
public interface PosPiccCardReader extends IInterface {
    String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.PosPiccCardReader";

    int open();

    int close();

    int detect(String mode);

    PosCardReaderInfo getCardReaderInfo();
}
