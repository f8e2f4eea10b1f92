/*
 * Lists card type codes as ints; IC, RF, MAG and FELICA are single bits, while the PICC and Mifare
 * codes are plain numbers, so 0x17 has the 0x01, 0x02 and 0x04 bits set.
 */
package com.jaltedex.smartpos.cardreader;

public final class CardType {
    private CardType() {}

    public static final int CARD_TYPE_IC = 0x01;
    public static final int CARD_TYPE_RF = 0x02;
    public static final int CARD_TYPE_MAG = 0x04;
    public static final int CARD_TYPE_FELICA = 0x08;
    public static final int CARD_TYPE_PICC_A = 0x20;
    public static final int CARD_TYPE_PICC_B = 0x21;
    public static final int CARD_TYPE_MIFARE_CLASSIC = 0x17;
    public static final int CARD_TYPE_MIFARE_ULTRALIGHT = 0x16;
    public static final int CARD_TYPE_MIFARE_NTAG = 0x15;
    public static final int CARD_TYPE_MIFARE_PLUS = 0x18;
    public static final int CARD_TYPE_MIFARE_DESFIRE = 0x19;
}
