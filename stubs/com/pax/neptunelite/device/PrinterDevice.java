package com.pax.neptunelite.device;

import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a PAX terminal's thermal printer. Text and bitmaps go into a buffer; start() prints
 * the buffer when the printer is ready and returns its status code (0 ready, 1 busy, 2 out of
 * paper, 8 overheated, 9 low voltage). What was printed is kept, one line per text line ("[label]
 * text", the label being the second argument of printStr) and "bitmap WxH" per image.
 */
public class PrinterDevice implements IPrinter {
    private static final int DOTS_PER_LINE = 384;

    public final List<String> printed = new ArrayList<>();
    /** The status the printer reports; set it to simulate a fault. */
    public int status;

    private final DeviceInfoDevice counters;
    private final List<String> buffer = new ArrayList<>();
    private int bufferDots;
    private int dotLine;
    private int cutMode;
    private byte lineSpace;
    private boolean doubleHeight;

    public PrinterDevice(DeviceInfoDevice counters) {
        this.counters = counters;
    }

    @Override
    public void init() {
        check();
        buffer.clear();
        bufferDots = 0;
        lineSpace = 0;
        doubleHeight = false;
    }

    @Override
    public void printStr(String text, String charset) {
        check();
        // Text goes through the given charset when it names one: what it cannot encode prints as "?".
        if (charset != null && Charset.isSupported(charset)) {
            text = new String(text.getBytes(Charset.forName(charset)), Charset.forName(charset));
        }
        String label = charset == null ? "" : "[" + charset + "] ";
        String[] lines = text.split("\n", -1);
        // A trailing newline ends the last line rather than opening a new one.
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            buffer.add(label + lines[i]);
            bufferDots += (doubleHeight ? 48 : 24) + lineSpace;
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        check();
        if (bitmap.getWidth() > DOTS_PER_LINE) {
            throw new PrinterDevException(3, "bitmap wider than the paper");
        }
        buffer.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        bufferDots += bitmap.getHeight();
    }

    @Override
    public void printBitmapWithMonoThreshold(Bitmap bitmap, int threshold) {
        if (threshold < 0 || threshold > 255) {
            throw new PrinterDevException(3, "threshold out of range");
        }
        printBitmap(bitmap);
    }

    @Override
    public void setGray(int level) {
        check();
        if (level < 0) {
            throw new PrinterDevException(3, "gray level below 0");
        }
    }

    @Override
    public void spaceSet(byte wordSpace, byte lineSpace) {
        check();
        this.lineSpace = lineSpace;
    }

    @Override
    public void doubleHeight(boolean ascii, boolean local) {
        check();
        doubleHeight = ascii || local;
    }

    @Override
    public void doubleWidth(boolean ascii, boolean local) {
        check();
    }

    @Override
    public void invert(boolean invert) {
        check();
    }

    @Override
    public void leftIndent(int indent) {
        check();
    }

    @Override
    public void step(int pixels) {
        check();
        bufferDots += pixels;
    }

    @Override
    public void cutPaper(int mode) {
        check();
        cutMode = mode;
        buffer.add("cut");
    }

    @Override
    public void presetCutPaper(int mode) {
        check();
        cutMode = mode;
    }

    @Override
    public void setPrinterSize(int size) {
        check();
    }

    @Override
    public void setFontPath(String path) {
        check();
        if (!new java.io.File(path).isFile()) {
            throw new PrinterDevException(-4, "font not found: " + path);
        }
    }

    @Override
    public int getCutMode() {
        return cutMode;
    }

    @Override
    public int getDotLine() {
        return dotLine;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int start() {
        if (status != 0) {
            return status;
        }
        printed.addAll(buffer);
        dotLine += bufferDots;
        // 8 dots a millimetre; the paper used is kept in metres.
        counters.paperUsage += bufferDots / 8000f;
        buffer.clear();
        bufferDots = 0;
        return 0;
    }

    /** A busy printer refuses every command. */
    private void check() {
        if (status == 1) {
            throw new PrinterDevException(1, "printer busy");
        }
    }
}
