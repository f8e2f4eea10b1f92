/*
 * Builds a lookup once, when the class loads, from each EPrinterStyleSP constant's ordinal to a
 * case number from 1 to 8 that switch code can branch on.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterStyleSP;

// Maps EPrinterStyleSP ordinals to switch case indices.
public abstract class PrinterStyleSwitchMap2 {
    /**
     * The array is sized to the enum's constant count, so every ordinal is a valid index, and
     * ordinals not assigned below keep the default 0.
     */
    public static final int[] STYLE_SWITCH_MAP = new int[EPrinterStyleSP.values().length];

    static {
        // Each entry sits in its own try, so a constant missing from the enum at run time skips
        // only that entry; for example, LEFT_SPACE's ordinal maps to 1.
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            STYLE_SWITCH_MAP[EPrinterStyleSP.INVERTED_STYLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
