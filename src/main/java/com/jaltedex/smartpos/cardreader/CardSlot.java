/*
 * Names card slots as int codes from 0x0001 to 0x0010, each a distinct power of two.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * 卡槽类型
 */
public final class CardSlot {
    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private CardSlot() {}

    public static final int CARD_SLOT_IC = 0x0001;  ///< IC卡槽
    public static final int CARD_SLOT_RF = 0x0002;  ///< RF卡槽
    public static final int CARD_SLOT_MAG = 0x0004;  ///< 磁条卡槽
    public static final int CARD_SLOT_PSAM1 = 0x0008;  ///< PSAM1
    public static final int CARD_SLOT_PSAM2 = 0x0010;  ///< PSAM2

}
