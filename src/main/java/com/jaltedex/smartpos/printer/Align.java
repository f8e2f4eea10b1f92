package com.jaltedex.smartpos.printer;

/**
 * Left, center and right are 1, 2 and 4; always pass these constants rather than counting
 * positions.
 */
public class Align {

    /**
     * Print the QRCode/image/barcode/text message in center style.
     */
    public static final int PRINT_ALIGN_STYLE_CENTER = 2;
    /**
     * Print the QRCode/image/barcode/text message in left style.
     */
    public static final int PRINT_ALIGN_STYLE_LEFT = 1;
    /**
     * Print the QRCode/image/barcode/text message in right style.
     */
    public static final int PRINT_ALIGN_STYLE_RIGHT = 4;

    private Align(){

    }
}
