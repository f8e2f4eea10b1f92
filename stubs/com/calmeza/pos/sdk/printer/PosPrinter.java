package com.calmeza.pos.sdk.printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's embedded printer as the POS SDK sees it (a device): paper,
 * temperature, what was printed and the length of paper used (in mm, 8 dots a mm).
 */
public class PosPrinter {
    private static boolean havePaper = true;
    private static int temperature = 40;
    private static double length;
    private static final List<String> printed = new ArrayList<>();

    public static synchronized int getPrinterInfo(int printerId, PosPrinterInfo info) {
        if (printerId != 0) {
            return -1;
        }
        info.mHavePaper = havePaper ? 1 : 0;
        info.mTemperature = temperature;
        return 0;
    }

    // ---- device state ----

    public static synchronized void setPaper(boolean paper) {
        havePaper = paper;
    }

    public static synchronized void setTemperature(int degrees) {
        temperature = degrees;
    }

    static synchronized void print(String line, int dots) {
        printed.add(line);
        length += dots / 8.0;
    }

    public static synchronized double length() {
        return length;
    }

    public static synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }

    public static synchronized void reset() {
        havePaper = true;
        temperature = 40;
        length = 0;
        printed.clear();
    }
}
