package com.calmeza.pos.sdk.printer;

import android.content.Context;

import com.calmeza.pos.sdk.printer.models.PrintLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the POS SDK's printer manager (outside code over the printer device): queues
 * lines and blank space and prints them on PosPrinter when beginPrint is called.
 */
public class POIPrinterManager {
    public interface IPrinterListener {
        void onStart();

        void onFinish();

        void onError(int code, String msg);
    }

    private final List<Object> cache = new ArrayList<>();
    private int blankViewPixel = 8;
    private int lineSpace = 4;
    private int gray;
    private String font;
    private double before;
    private double after;

    public POIPrinterManager(Context context) {
    }

    public void cleanCache() {
        cache.clear();
    }

    public void setBlankViewPixel(int pixels) {
        blankViewPixel = pixels;
    }

    public void addBlankView(int count) {
        cache.add(count * blankViewPixel);
    }

    public void setPrintGray(int gray) {
        this.gray = gray;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setPrintFont(String font) {
        this.font = font;
    }

    public void addPrintLine(PrintLine line) {
        cache.add(line);
    }

    public void beginPrint(IPrinterListener listener) {
        PosPrinterInfo info = new PosPrinterInfo();
        PosPrinter.getPrinterInfo(0, info);
        before = PosPrinter.length();
        listener.onStart();
        if (info.mHavePaper != 1) {
            listener.onError(1, "no paper");
            return;
        }
        for (Object item : cache) {
            if (item instanceof PrintLine) {
                PrintLine line = (PrintLine) item;
                PosPrinter.print(line.describe(), line.height() + lineSpace);
            } else {
                PosPrinter.print("feed " + item + " dots", (Integer) item);
            }
        }
        cache.clear();
        after = PosPrinter.length();
        listener.onFinish();
    }

    public double getPrinterLength() {
        return after;
    }

    public double getBeforePrinterLength() {
        return before;
    }
}
