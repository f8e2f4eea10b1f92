/*
 * Builds three ordinal-indexed tables in one static initializer, one each for bitmap mode, text
 * style and alignment. Switches on these enums therefore stay correct if the constants change
 * order. Entries that are not set stay 0, which a switch treats as matching no case, so control
 * goes to its default.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

// Ordinal-to-case tables used by switches over the printer enums.
public abstract class PrinterSwitchMaps {
    /**
     * Created at declaration and sized to EPrinterBitmapModeSP's constant count. NORMAL, GRAYSCALE
     * and HIGH_INTENSITY_BLACK_WHITE get 1 to 3.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP = new int[EPrinterBitmapModeSP.values().length];
    /**
     * These arrays are final but assigned in the static block. Each one must be created there
     * before its entries are written, or the first write would throw NullPointerException.
     */
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP;
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP;

    static {
        // Each write has its own try, so a constant absent at run time loses only its own entry,
        // through NoSuchFieldError, rather than failing the whole class load.
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.GRAYSCALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterBitmapModeSP[EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The seven style constants from BOLD_STYLE to INVERTED_WORD_STYLE get 1 to 7 in the order
        // of the writes below, not in enum order.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP = new int[EPrinterStyleSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.BOLD_STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LEFT_SPACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.LINE_SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.ITALIC_STYLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.DOUBLE_HEIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterStyleSP[EPrinterStyleSP.INVERTED_WORD_STYLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // LEFT, RIGHT and CENTER get 1, 2 and 3. For example, whatever ordinal CENTER has, its
        // entry holds 3.
        $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP = new int[EPrinterAlignmentSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP[EPrinterAlignmentSP.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
