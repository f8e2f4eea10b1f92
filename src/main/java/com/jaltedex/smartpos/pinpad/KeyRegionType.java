package com.jaltedex.smartpos.pinpad;

/**
 * Values for KeyRegion's keyType. KEYBOARD marks the whole pad area for fullscreen input; the
 * other values mark single keys in shift-enter input. The private constructor blocks instances.
 */
public final class KeyRegionType {

    /**
     * keyboard region, related to fullscreen inputting mode
     */
    public static final int KEY_REGION_TYPE_KEYBOARD = 0x00;
    /**
     * enter region, related to shift-enter inputting mode
     */
    public static final int KEY_REGION_TYPE_ENTER = 0x01;
    /**
     * clear region, related to shift-enter inputting mode
     */
    public static final int KEY_REGION_TYPE_CLEAR = 0x02;
    /**
     * delete region, related to shift-enter inputting mode
     */
    public static final int KEY_REGION_TYPE_DELETE = 0x03;
    /**
     * cancel region, related to shift-enter inputting mode
     */
    public static final int KEY_REGION_TYPE_CANCEL = 0x04;
    /**
     * number region, related to shift-enter inputting mode
     */
    public static final int KEY_REGION_TYPE_NUMBER = 0x05;

    private KeyRegionType() {
    }
}
