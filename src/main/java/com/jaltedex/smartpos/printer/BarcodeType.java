package com.jaltedex.smartpos.printer;

/**
 * The codes are not sequential: code128 is 0x01, PDF417 is 0x02 and Code 39 is 0x0A.
 */
public class BarcodeType {

    /**
     * Barcode code128 type.
     */
    public static final int BARCODE_TYPE_BARCODE_128 = 0x01;
    /**
     * Barcode Barcode39 type.
     */
    public static final int BARCODE_TYPE_BARCODE_39 = 0x0A;
    /**
     * Barcode pdf417 type.
     */
    public static final int BARCODE_TYPE_PDF417 = 0x02;

    private BarcodeType() {
    }
}
