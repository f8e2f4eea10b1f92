/*
 * Builds a lookup table from each EPrinterAlignmentSP ordinal to a case number: LEFT 1, RIGHT 2
 * and CENTER 3. The table is filled once when the class loads, and slots left unset stay 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterAlignmentSP;

public abstract class PrinterAlignmentMap {
    // Maps each alignment's ordinal to its case number for switches over EPrinterAlignmentSP.
    public static final int[] $SwitchMap$br$com$calmeza$printer$enums$EPrinterAlignmentSP = new int[EPrinterAlignmentSP.values().length];

    static {
        // If a constant is missing, the NoSuchFieldError is ignored, so class loading still
        // succeeds and that slot stays 0.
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
