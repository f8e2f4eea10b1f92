/*
 * Finds the EPrinterReturnsSP whose getCod matches an integer code. It scans in declaration order
 * and stops at the first match, so duplicate codes resolve to the earliest constant. No match, or
 * any exception during the scan, gives GENERIC_ERROR, so the method never returns null.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterReturnsSP;

public abstract class PrinterReturnsConverter {

    public static EPrinterReturnsSP fromCode(int code) {
        try {
            EPrinterReturnsSP found = null;
            EPrinterReturnsSP[] values = EPrinterReturnsSP.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                EPrinterReturnsSP value = values[i];
                if (value.getCod() == code) {
                    found = value;
                    break;
                }
                i++;
            }
            return found != null ? found : EPrinterReturnsSP.GENERIC_ERROR;
        } catch (Exception ex) {
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }
}
