package br.com.calmeza.printer.enums;

/**
 * Text alignment; getAlignment is the printer's alignment number.
 */
public enum EPrinterAlignmentSP {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    EPrinterAlignmentSP(int value) {
        this.value = value;
    }

    public int getAlignment() {
        return value;
    }
}
