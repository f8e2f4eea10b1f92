package com.printer.printerservice;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's printer service (a device): "...WithStart" calls queue lines until
 * printStart, "...WithAttributes" and printWrap print at once. printerState answers the settable
 * state (0 OK, 1 no paper, 2 overheated, 4 busy, 5 communication error, 505 no printer); a job
 * started in another state than 0 or 4 prints nothing and reports onException. Lengths are in mm
 * at 8 dots a mm.
 */
public class PrinterServiceDevice extends IPrinterService.Stub {
    private final List<String> queue = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private int queuedDots;
    private double total;
    private int state;
    private int wrapStep = 8;
    private int gray = 100;
    private float letterSpace;
    private String fontPath;
    private String encode = "UTF-8";

    // ---- device state ----

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }


    // ---- service ----

    @Override
    public synchronized void printerInit(IPrinterCallback callback) {
        queue.clear();
        queuedDots = 0;
        wrapStep = 8;
        gray = 100;
        letterSpace = 0;
    }

    @Override
    public synchronized int printerState(IPrinterCallback callback) {
        return state;
    }

    @Override
    public synchronized void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException {
        if (data.length == 3 && data[0] == '!' && data[1] == '#' && (data[2] == 7 || data[2] == 8)) {
            run(List.of(data[2] == 7 ? "cut full" : "cut partial"), 0, callback);
        } else {
            run(List.of("raw " + data.length + " bytes"), 0, callback);
        }
    }

    @Override
    public synchronized void printStart(IPrinterCallback callback) throws RemoteException {
        List<String> lines = new ArrayList<>(queue);
        int dots = queuedDots;
        queue.clear();
        queuedDots = 0;
        run(lines, dots, callback);
    }

    @Override
    public synchronized void setLineWrapStep(int pixels, IPrinterCallback callback) {
        wrapStep = pixels;
    }

    @Override
    public synchronized void printLineWrapWithStart(int lines, IPrinterCallback callback) {
        queue.add("feed " + lines * wrapStep + " dots");
        queuedDots += lines * wrapStep;
    }

    @Override
    public synchronized void printWrap(int lines, IPrinterCallback callback) throws RemoteException {
        run(List.of("feed " + lines * wrapStep + " dots"), lines * wrapStep, callback);
    }

    @Override
    public synchronized void setGray(int level, IPrinterCallback callback) {
        gray = level;
    }

    @Override
    public synchronized void setFontPath(String path, IPrinterCallback callback) {
        fontPath = path;
    }

    @Override
    public synchronized void setLetterSpace(float space, IPrinterCallback callback) {
        letterSpace = space;
    }

    @Override
    public synchronized void setPrintEncode(String charsetName, IPrinterCallback callback) {
        encode = charsetName != null && !charsetName.isEmpty() && Charset.isSupported(charsetName) ? charsetName : "UTF-8";
    }

    @Override
    public synchronized void printTextWithStart(String text, Map<String, Integer> attributes, IPrinterCallback callback) {
        queuedDots += addText(queue, text, attributes);
    }

    @Override
    public synchronized void printTextWithAttributes(String text, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException {
        List<String> lines = new ArrayList<>();
        int dots = addText(lines, text, attributes);
        run(lines, dots, callback);
    }

    @Override
    public synchronized void printBitmapWithStart(Bitmap bitmap, Map<String, Integer> attributes, IPrinterCallback callback) {
        queue.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        queuedDots += bitmap.getHeight();
    }

    @Override
    public synchronized void printBitmapWithAttributes(Bitmap bitmap, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException {
        run(List.of("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight()), bitmap.getHeight(), callback);
    }

    private static int addText(List<String> lines, String text, Map<String, Integer> attributes) {
        int size = attributes.getOrDefault("key_attributes_textsize", 24);
        int lineSpace = attributes.getOrDefault("key_attributes_linespace", 0);
        int bold = attributes.getOrDefault("key_attributes_typeface", 0);
        String[] parts = text.split("\n", -1);
        int count = text.endsWith("\n") ? parts.length - 1 : parts.length;
        for (int i = 0; i < count; i++) {
            lines.add("text size=" + size + ((bold & 1) != 0 ? " bold" : "") + ": " + parts[i]);
        }
        return count * (size + lineSpace);
    }

    private void run(List<String> lines, int dots, IPrinterCallback callback) throws RemoteException {
        if (state != 0 && state != 4) {
            callback.onException(state, "printer state " + state);
            return;
        }
        callback.onStart();
        printed.addAll(lines);
        total += dots / 8.0;
        callback.onLength(dots / 8.0, total);
        callback.onComplete();
    }
}
