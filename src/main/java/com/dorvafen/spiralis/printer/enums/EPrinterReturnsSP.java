package com.dorvafen.spiralis.printer.enums;

/**
 * Printer results; getCod gives the code that a printer exception carries.
 */
public enum EPrinterReturnsSP {
    SUCCESS(0),
    NORMALLY(-1),
    WITHOUT_PAPER(-2),
    BUSY_PRINTER(-12),
    SERVICE_UNAVAILABLE(-50),
    GENERIC_ERROR(-99);

    private final int cod;

    EPrinterReturnsSP(int cod) {
        this.cod = cod;
    }

    public int getCod() {
        return cod;
    }
}
