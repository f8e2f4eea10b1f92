/*
 * Stand-in for the Dorvafen terminal's thermal printer service (ISpPrinterManager). It keeps the
 * printer's state (paper, busy, alignment, double width/height) and the queued jobs; startPrint
 * prints the queue. What was printed is kept in order: each text line with its size and
 * alignment, each bitmap as "bitmap WxH".
 */
package dorvafen.hardware;

import android.graphics.Bitmap;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class SpPrinterService implements ISpPrinterManager {
    public boolean paper = true;
    public boolean busy;
    public final List<String> printed = new ArrayList<>();
    private final List<String> queue = new ArrayList<>();
    private String alignment = "LEFT";
    private boolean doubleWidth;
    private boolean doubleHeight;
    private boolean initialised;

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public synchronized int initSP() {
        initialised = true;
        queue.clear();
        alignment = "LEFT";
        doubleWidth = false;
        doubleHeight = false;
        return 1;
    }

    /** 1 ready, -1 busy, 0 out of paper. */
    @Override
    public synchronized int getStatusSP() {
        return busy ? -1 : paper ? 1 : 0;
    }

    @Override
    public int getDotLinesp() {
        return 384;
    }

    /** Queues the text line by line; a numeric path is the font size in dots (24 otherwise). */
    @Override
    public synchronized int printStrSP(String str, String path) {
        int size = 24;
        try {
            size = Integer.parseInt(path.trim());
        } catch (RuntimeException e) {
            // not a size: the default font
        }
        // each "\n" ends a line; text after the last one is a line of its own
        String[] lines = str.split("\n", -1);
        int count = str.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            queue.add(textLine(lines[i], size));
        }
        return 0;
    }

    private String textLine(String line, int size) {
        int w = doubleWidth ? 2 * size : size;
        int h = doubleHeight ? 2 * size : size;
        return "text " + w + "x" + h + " " + alignment + ": " + line;
    }

    @Override
    public synchronized void printStrDirectlySP(String str) {
        print(textLine(str, 24));
    }

    @Override
    public synchronized void printBitmapSP(Bitmap bmp) {
        queue.add("bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    @Override
    public synchronized void printBitmapWithMonoThresholdSP(Bitmap bmp, String mode) {
        queue.add("bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    @Override
    public synchronized void printSP(Bitmap bmp) {
        print("bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    @Override
    public synchronized void printCutModeSP(Bitmap bmp, int cutMode) {
        print("bitmap " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    @Override
    public synchronized void startPrint() {
        for (String item : queue) {
            print(item);
        }
        queue.clear();
    }

    private void print(String item) {
        if (initialised && paper && !busy) {
            printed.add(item);
        }
    }

    @Override
    public synchronized void setAlignmentSP(String alignment) {
        this.alignment = alignment;
    }

    @Override
    public synchronized void doubleHeightSP(boolean on) {
        doubleHeight = on;
    }

    @Override
    public synchronized void doubleWidthSP(boolean on) {
        doubleWidth = on;
    }

    /** Feeds blank lines. */
    @Override
    public synchronized void lineWrapSP(int lines) {
        for (int i = 0; i < lines; i++) {
            queue.add(textLine("", 24));
        }
    }

    /** Feeds paper by dots: nothing is printed. */
    @Override
    public void stepSP(int dots) {
    }

    @Override
    public void setFontPathSP(String fontPath) {
    }

    @Override
    public void setGraySP(int gray) {
    }

    @Override
    public void setPrinterStyleSP(String style, boolean state) {
    }

    @Override
    public void setPrinterStyleIntSP(String style, int value) {
    }

    @Override
    public void spInvert(boolean on) {
    }

    @Override
    public void spLeftIndent(int dots) {
    }

    @Override
    public void spSpaceSet(int lineSpace, int charSpace) {
    }
}
