/*
 * Builds four lookup tables, one per printer enum, each mapping a constant's ordinal to a small
 * case number so a switch can branch on integers. The first table is created at its declaration.
 * The other three are blank finals, each created inside the static block just before its entries
 * are filled. Constants not listed keep the default 0, and a listed constant that the runtime enum
 * lacks is skipped through its NoSuchFieldError catch instead of failing class initialization.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.printer.enums.EPrinterReturns;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

/**
 * Switch tables that map printer enum constants to their case indices.
 *
 * <p>No instances of this class should ever exist.</p>
 */
public abstract class PrinterSwitchMaps2 {
    /**
     * Covers 23 return codes, numbered 1 to 23 in listed order. For example, a lookup for
     * EPrinterReturns.SUCCESS reads index SUCCESS.ordinal() and yields 20, while any return
     * constant not listed yields 0.
     */
    public static final int[] $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns = new int[EPrinterReturns.values().length];
    /**
     * Declared without a value, so the static block must assign it exactly once, which happens
     * where the style table is created below.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP;
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP;
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP;

    static {
        // Each entry has its own try, so one missing constant leaves only its own slot at 0 and
        // the later entries still get their numbers.
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.ABNORMAL_COMMUNICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.BUSY_PRINTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.CUT_JAM_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.CUTTER_RECOVERED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.ERROR_DATA_PACKAGE_TOO_LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.FONT_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.FORMAT_PRINT_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.GENERIC_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.INVALID_PARAMETER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.METHOD_UNAVAILABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.NO_PERMISSION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.NO_PRINTER_BLACK_MARK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.NO_PRINTER_DETECTED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // NORMALLY takes 14 from its position in this list, so reordering or inserting entries
            // here shifts the numbers that a matching switch relies on.
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.NORMALLY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.OPEN_THE_LID.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.OVERHEATED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.PREPARING_PRINTER.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.PRINTING_UNFINISHED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.SERVICE_UNAVAILABLE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.SUCCESS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.UNAVAILABLE_PARAMETER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.VOLTAGE_TO_LOW.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$printer$enums$EPrinterReturns[EPrinterReturns.WITHOUT_PAPER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // Created here, after the return-code entries and before its own entries. Indexing a
        // still-null array would throw NullPointerException, which the NoSuchFieldError catches do
        // not handle, and class initialization would then fail.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP = new int[EPrinterStyleSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Spacing entries share this table with the text styles and take 4 and 5, so a single
            // switch over EPrinterStyleSP covers both kinds.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Follows the same ordering rule as the style table: the array is created before any of
        // its entries are written.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP = new int[EPrinterAlignmentSP.values().length];
        try {
            // Only CENTER and RIGHT get numbers, 1 and 2; every other alignment constant reads 0
            // and so matches no numbered case.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from EPrinterBitmapModeSP.values(), so every ordinal, listed or not, is an
        // in-range index.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP = new int[EPrinterBitmapModeSP.values().length];
        try {
            // GRAYSCALE, NORMAL and HIGH_INTENSITY_BLACK_WHITE become 1, 2 and 3 in listed order,
            // independent of their ordinals in the enum.
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.GRAYSCALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
