/*
 * Bitmap modes passed with the image to IPrinter.printBitmapWithMonoThreshold.
 */
package br.com.brariren.printer.enums;

public enum EPrinterBitmapMode {
    NORMAL, GRAYSCALE, HIGH_INTENSITY_BLACK_WHITE
}
