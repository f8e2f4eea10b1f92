package com.calmeza.pos.sdk.cardreader;

/**
 * What a reader knows of the card it found: ATR or other attributes, type, channel (CID), serial.
 */
public class PosCardReaderInfo {
    public byte[] mAttribute;
    public int mCardType;
    public int mCardChannel;
    public byte[] mSerialNum;
}
