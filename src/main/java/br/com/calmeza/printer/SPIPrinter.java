/*
 * Declares the printer operations an implementation must supply. Setup and status calls answer
 * with an EPrinterReturnsSP code, layout and content calls return nothing, and a few calls answer
 * with an int. setGraySP alone declares no SPPrinterException; every other method may throw it.
 */
package br.com.calmeza.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

/**
 * Receipt printer: text, bitmaps and styles go to a buffer that startSP prints.
 */
public interface SPIPrinter {

    EPrinterReturnsSP initSP() throws SPPrinterException;

    EPrinterReturnsSP startSP() throws SPPrinterException;

    EPrinterReturnsSP getStatusSP() throws SPPrinterException;

    /**
     * Reports its outcome only through the returned code, since it declares no exception.
     */
    EPrinterReturnsSP setGraySP(int level);

    void printStrSP(String str, String charset) throws SPPrinterException;

    void printBitmapSP(Bitmap bitmap) throws SPPrinterException;

    /**
     * Differs from printBitmapSP only in taking an EPrinterBitmapModeSP, whose getMode gives the
     * number of the conversion.
     */
    void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) throws SPPrinterException;

    void setAlignmentSP(EPrinterAlignmentSP alignment) throws SPPrinterException;

    /**
     * Two overloads share the style enum: this one switches a style on or off, and the next one
     * gives it a number.
     */
    void setPrinterStyleSP(EPrinterStyleSP style, boolean enable) throws SPPrinterException;

    void setPrinterStyleSP(EPrinterStyleSP style, int value) throws SPPrinterException;

    void stepSP(int pixels) throws SPPrinterException;

    void lineWrapSP(int lines) throws SPPrinterException;

    void leftIndentSP(int indent) throws SPPrinterException;

    void setSpaceSP(int wordSpace, int lineSpace) throws SPPrinterException;

    void setSizeSP(int size) throws SPPrinterException;

    void doubleWidthSP(boolean enable) throws SPPrinterException;

    void doubleHeightSP(boolean enable) throws SPPrinterException;

    void invertSP(boolean enable) throws SPPrinterException;

    int setFontPathSP(String path) throws SPPrinterException;

    int getDotLineSP() throws SPPrinterException;

    /**
     * Answers with an int, while presetCutPaperSP takes the same kind of mode argument and returns
     * nothing.
     */
    int cutPaperSP(int mode) throws SPPrinterException;

    void presetCutPaperSP(int mode) throws SPPrinterException;

    int getCutModeSP() throws SPPrinterException;

    void setConnectBluetoothDeviceSP(BluetoothDevice device, Handler handler) throws SPPrinterException;
}
