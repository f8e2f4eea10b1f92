package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's printer service (a device, absent here). It keeps what a thermal printer would
 * have printed, one entry a line: text lines with the font size they were printed in, and bitmaps as
 * "bitmap WxH". In buffer mode the output waits until the buffer is committed. {@link #state} is the status
 * updatePrinterState reports (1 ready, 4 out of paper, ...); while it is not 1, nothing is printed and the
 * commit reports that status. It also drives the cash drawer that hangs on the printer port.
 */
public class PrinterDevice extends Binder implements SunmiPrinterService {
    public static final int READY = 1;

    public final List<String> printed = new ArrayList<>();
    public volatile int state = READY;
    public float fontSize = 24;
    public int density;
    public boolean drawerOpen;
    public int drawerOpenCount;
    public final List<int[]> styles = new ArrayList<>();

    private List<String> buffer;
    private final StringBuilder line = new StringBuilder();

    @Override
    public IBinder asBinder() {
        return this;
    }

    private synchronized void emit(String entry) {
        if (buffer != null) {
            buffer.add(entry);
        } else if (state == READY) {
            printed.add(entry);
        }
    }

    private synchronized void appendText(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                emit("size " + Math.round(fontSize) + ": " + line);
                line.setLength(0);
            } else {
                line.append(c);
            }
        }
    }

    private static void ok(InnerResultCallback callback) {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    @Override
    public void printerInit(InnerResultCallback callback) {
        fontSize = 24;
        styles.clear();
        line.setLength(0);
        ok(callback);
    }

    @Override
    public synchronized void enterPrinterBuffer(boolean clean) {
        if (buffer == null || clean) {
            buffer = new ArrayList<>();
        }
    }

    @Override
    public void exitPrinterBufferWithCallback(boolean commit, InnerResultCallback callback) {
        List<String> pending;
        synchronized (this) {
            if (line.length() > 0) {
                appendText("\n");
            }
            pending = buffer == null ? new ArrayList<>() : buffer;
            buffer = null;
            if (commit && state == READY) {
                printed.addAll(pending);
            }
        }
        if (callback == null) {
            return;
        }
        if (state != READY) {
            callback.onPrintResult(state, "printer not ready: " + state);
        } else {
            callback.onRunResult(true);
            callback.onPrintResult(0, commit ? "printed " + pending.size() + " lines" : "buffer cleared");
        }
    }

    @Override
    public void printText(String text, InnerResultCallback callback) {
        appendText(text);
        ok(callback);
    }

    @Override
    public void printBitmap(Bitmap bitmap, InnerResultCallback callback) {
        emit("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        ok(callback);
    }

    @Override
    public void printBitmapCustom(Bitmap bitmap, int type, InnerResultCallback callback) {
        // The type, which on a real printer selects how the bitmap is rendered, is ignored here:
        // the entry is the same as from printBitmap.
        printBitmap(bitmap, callback);
    }

    /** Reads the ESC/POS commands it knows: GS v 0 (raster image) and GS ( E (print density); other bytes are text. */
    @Override
    public void sendRAWData(byte[] data, InnerResultCallback callback) {
        int i = 0;
        StringBuilder text = new StringBuilder();
        while (i < data.length) {
            if (i + 7 < data.length && data[i] == 0x1D && data[i + 1] == 0x76 && data[i + 2] == 0x30) {
                int widthBytes = (data[i + 4] & 0xff) | (data[i + 5] & 0xff) << 8;
                int height = (data[i + 6] & 0xff) | (data[i + 7] & 0xff) << 8;
                emit("bitmap " + widthBytes * 8 + "x" + height);
                i += 8 + widthBytes * height;
            } else if (i + 4 < data.length && data[i] == 0x1D && data[i + 1] == 0x28 && data[i + 2] == 0x45) {
                int length = (data[i + 3] & 0xff) | (data[i + 4] & 0xff) << 8;
                if (length >= 4 && i + 8 < data.length && data[i + 5] == 0x05) {
                    density = (data[i + 7] & 0xff) << 8 | (data[i + 8] & 0xff);
                }
                i += 5 + length;
            } else {
                text.append((char) (data[i] & 0xff));
                i++;
            }
        }
        appendText(text.toString());
        ok(callback);
    }

    @Override
    public void setAlignment(int alignment, InnerResultCallback callback) {
        // The alignment is ignored and lines are recorded unchanged, whereas the real printer
        // places text left, centred or right.
        ok(callback);
    }

    @Override
    public void setFontName(String typeface, InnerResultCallback callback) {
        // The typeface is ignored; entries carry only the font size, unlike the real printer,
        // which switches fonts.
        ok(callback);
    }

    @Override
    public void setFontSize(float size, InnerResultCallback callback) {
        fontSize = size;
        ok(callback);
    }

    @Override
    public void setPrinterStyle(int key, int value) {
        // Styles are only recorded in call order and alter no entry, whereas the real printer
        // applies them to what it prints next.
        styles.add(new int[]{key, value});
    }

    @Override
    public void lineWrap(int lines, InnerResultCallback callback) {
        for (int n = 0; n < lines; n++) {
            appendText("\n");
        }
        ok(callback);
    }

    @Override
    public void cutPaper(InnerResultCallback callback) {
        emit("cut");
        ok(callback);
    }

    @Override
    public int updatePrinterState() {
        return state;
    }

    @Override
    public boolean getDrawerStatus() {
        return drawerOpen;
    }

    @Override
    public int getOpenDrawerTimes() {
        return drawerOpenCount;
    }

    @Override
    public void openDrawer(InnerResultCallback callback) {
        drawerOpen = true;
        drawerOpenCount++;
        if (callback != null) {
            callback.onRunResult(true);
            callback.onPrintResult(0, "drawer opened");
        }
    }
}
