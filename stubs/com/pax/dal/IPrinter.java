package com.pax.dal;

import android.graphics.Bitmap;

/** Stand-in for the PAX DAL SDK's IPrinter: the thermal printer. Failures throw PrinterDevException. */
public interface IPrinter {
    void init();

    void printStr(String text, String charset);

    void printBitmap(Bitmap bitmap);

    void printBitmapWithMonoThreshold(Bitmap bitmap, int threshold);

    void setGray(int level);

    void spaceSet(byte wordSpace, byte lineSpace);

    void doubleHeight(boolean ascii, boolean local);

    void doubleWidth(boolean ascii, boolean local);

    void invert(boolean invert);

    void leftIndent(int indent);

    void step(int pixels);

    void cutPaper(int mode);

    void presetCutPaper(int mode);

    void setPrinterSize(int size);

    void setFontPath(String path);

    int getCutMode();

    int getDotLine();

    int getStatus();

    /** Prints the buffer; returns the printer's status, 0 when all was printed. */
    int start();
}
