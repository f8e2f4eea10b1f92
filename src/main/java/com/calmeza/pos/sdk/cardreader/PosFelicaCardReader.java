package com.calmeza.pos.sdk.cardreader;

import android.os.IInterface;

/**
 * Felica reader; the DAL only fetches it.
 * POICardManager finds it as the local interface of the binder the card reader service hands out.
 */
public interface PosFelicaCardReader extends IInterface {
    String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.PosFelicaCardReader";
}
