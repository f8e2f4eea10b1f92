/*
 * Bitmap printing modes: normal, grayscale or high-intensity black and white.
 */
package com.dorvafen.spiralis.printer.enums;

public enum EPrinterBitmapModeSP {
    NORMAL,
    GRAYSCALE,
    HIGH_INTENSITY_BLACK_WHITE
}
