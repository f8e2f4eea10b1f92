package com.calmeza.pos.sdk.cardreader;

import android.os.IInterface;

/**
 * Magnetic stripe reader. detect() is 0 once a card was swiped; getTraceData(1..3) gives a track or null.
 * POICardManager finds it as the local interface of the binder the card reader service hands out.
 */
public interface PosMagCardReader extends IInterface {
    String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.PosMagCardReader";

    int open();

    int close();

    int detect();

    byte[] getTraceData(int track);
}
