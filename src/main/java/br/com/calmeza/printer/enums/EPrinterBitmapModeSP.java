package br.com.calmeza.printer.enums;

/**
 * How a bitmap is turned into dots; getMode is the printer's bitmap mode number.
 */
public enum EPrinterBitmapModeSP {
    NORMAL(0),
    HIGH_INTENSITY_BLACK_WHITE(1),
    GRAYSCALE(2);

    private final int value;

    EPrinterBitmapModeSP(int value) {
        this.value = value;
    }

    public int getMode() {
        return value;
    }
}
