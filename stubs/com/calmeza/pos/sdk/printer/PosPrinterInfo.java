package com.calmeza.pos.sdk.printer;

/**
 * Stand-in (outside code, the POS SDK printer): the printer's paper flag (1 = paper) and its
 * temperature in degrees.
 */
public class PosPrinterInfo {
    public int mHavePaper;
    public int mTemperature;
}
