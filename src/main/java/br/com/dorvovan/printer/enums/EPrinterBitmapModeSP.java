/*
 * Bitmap print modes; SPIPrinter only singles out HIGH_INTENSITY_BLACK_WHITE.
 */
package br.com.dorvovan.printer.enums;

public enum EPrinterBitmapModeSP {
	GRAYSCALE,
	HIGH_INTENSITY_BLACK_WHITE,
	NORMAL
}
