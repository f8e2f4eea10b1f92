/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the thermal printer. Text and
 * images are queued by append*, startPrint puts the queue on paper (the printed lines are kept, in
 * order) and reports the result to its listener before it returns. The paper, heat and connection
 * state is the device's; a start with no paper or when overheated prints nothing.
 */
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    public static final int SUCCESS = 0;
    public static final int ERR_PARAM = -1006;
    public static final int ERR_NO_PAPER = -1005;
    public static final int ERR_OVERHEAT = -1008;
    public static final int ERR_NO_PRINTER = -1010;

    private final List<String> queue = new ArrayList<>();
    private final List<String> paper = new ArrayList<>();
    /** Device state the stand-in's user sets: paper present, overheated, printer connected. */
    public boolean hasPaper = true;
    public boolean overheated;
    public boolean connected = true;

    private int state() {
        if (!connected) {
            return ERR_NO_PRINTER;
        }
        if (!hasPaper) {
            return ERR_NO_PAPER;
        }
        return overheated ? ERR_OVERHEAT : SUCCESS;
    }

    public synchronized int initPrinter() {
        int state = state();
        if (state == SUCCESS) {
            queue.clear();
        }
        return state;
    }

    public synchronized int getStatus() {
        return state();
    }

    public synchronized int appendPrnStr(String text, int fontSize, AlignEnum align, boolean bold) {
        if (text == null || align == null || fontSize <= 0) {
            return ERR_PARAM;
        }
        String[] lines = text.split("\n", -1);
        // A closing line break ends the last line; it starts no new one.
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            queue.add("text size=" + fontSize + " align=" + align + (bold ? " bold" : "") + ": " + lines[i]);
        }
        return SUCCESS;
    }

    public synchronized int appendImage(Bitmap bitmap, AlignEnum align) {
        if (bitmap == null || align == null) {
            return ERR_PARAM;
        }
        queue.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return SUCCESS;
    }

    public synchronized void setGray(GrayLevelEnum level) {
    }

    public synchronized void setLetterSpacing(int spacing) {
    }

    public synchronized void setInvert(boolean invert) {
    }

    public synchronized void feedPaper(int lines) {
        if (lines > 0) {
            queue.add("feed " + lines);
        }
    }

    public void startPrint(boolean rollPaperEnd, OnPrintListener listener) {
        int ret;
        synchronized (this) {
            ret = state();
            if (ret == SUCCESS) {
                paper.addAll(queue);
                queue.clear();
            }
        }
        listener.onPrintResult(ret);
    }

    // ---- stand-in only ----

    /** What came out on paper so far, one entry per text line, image or feed. */
    public synchronized List<String> printed() {
        return new ArrayList<>(paper);
    }
}
