/*
 * Felica slot count codes, each equal to the count minus one, so 16 slots is 0x0F (15), as passed
 * to CardReader.openFelica.
 */
package com.jaltedex.smartpos.cardreader.felica;

/**
 * Felica槽位
 */
public final class FelicaSlots {
    public static final int FELICA_1_SLOT = 0x00;  ///< 1个槽位
    public static final int FELICA_2_SLOTS = 0x01;  ///< 2个槽位
    public static final int FELICA_4_SLOTS = 0x03;  ///< 4个槽位
    public static final int FELICA_8_SLOTS = 0x07; ///< 8个槽位
    public static final int FELICA_16_SLOTS = 0x0F; ///< 16个槽位
}
