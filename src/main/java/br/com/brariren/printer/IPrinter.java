/*
 * Declares the printer contract only, with no state, so every behaviour comes from the
 * implementing class. Layout calls (alignment, indent, spacing, font size, style) sit beside
 * content calls (printStr, printBitmap) and direct print calls that take a PrinterListener.
 * Results come back in three ways: getStatus, init, setGray and start return EPrinterReturns, a
 * few calls return an int, and the rest report failure only through PrinterException.
 */
package br.com.brariren.printer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import br.com.brariren.printer.enums.EPrinterAlignment;
import br.com.brariren.printer.enums.EPrinterBitmapMode;
import br.com.brariren.printer.enums.EPrinterReturns;
import br.com.brariren.printer.enums.EPrinterStyle;

/**
 * The Matriz SDK printer: embedded (printer service or POS SDK) or Bluetooth.
 */
public interface IPrinter {
    int cutPaper(int mode) throws PrinterException;
    void doubleHeight(boolean isDoubleHeight) throws PrinterException;
    void doubleWidth(boolean isDubleWidth) throws PrinterException;
    int getCutMode() throws PrinterException;
    int getDotLine() throws PrinterException;
    EPrinterReturns getStatus() throws PrinterException;
    EPrinterReturns init() throws PrinterException;
    void invert(boolean isInvert) throws PrinterException;
    void invertWords(boolean isInvertWords) throws PrinterException;
    void leftIndent(int nLeftSpace) throws PrinterException;
    void lineWrap(int lines) throws PrinterException;
    void presetCutPaper(int cutMode) throws PrinterException;
    void printBitmap(Bitmap bitmap) throws PrinterException;
    void printBitmapWithMonoThreshold(Bitmap bitmap, EPrinterBitmapMode mode) throws PrinterException;
    /**
     * The two overloads differ only by the extra cutMode int; both take the listener.
     */
    void print(Bitmap bitmap, int cutMode, PrinterListener listener) throws PrinterException;
    void print(Bitmap bitmap, PrinterListener listener) throws PrinterException;
    void printStrDirectly(String text, PrinterListener listener) throws PrinterException;
    void printStr(String text, String charsetName) throws PrinterException;
    void setAlignment(EPrinterAlignment mode) throws PrinterException;
    int setFontPath(String fontPath) throws PrinterException;
    EPrinterReturns setGray(int nLevel) throws PrinterException;
    /**
     * Same style key, two value types: a boolean for this overload and an int for the next one.
     */
    void setPrinterStyle(EPrinterStyle mode, boolean value) throws PrinterException;
    void setPrinterStyle(EPrinterStyle mode, int value) throws PrinterException;
    void spaceSet(float nCharSpace, int nLineSpace) throws PrinterException;
    EPrinterReturns start() throws PrinterException;
    void step(int mPixels) throws PrinterException;
    void setFontSize(int nSize) throws PrinterException;
    /**
     * Bluetooth link setup takes an Android Handler, while setConnectType and getConnectType use a
     * plain int.
     */
    void connectBluetooth(BluetoothDevice device, Handler handler) throws PrinterException;
    void setConnectType(int type) throws PrinterException;
    int getConnectType() throws PrinterException;
    /**
     * Running length counter, paired with resetTotalPrintedLength on the next line.
     */
    int getTotalPrintedLength() throws PrinterException;
    void resetTotalPrintedLength() throws PrinterException;
    int getFontSize() throws PrinterException;
}
