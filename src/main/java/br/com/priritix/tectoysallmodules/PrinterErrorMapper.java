/*
 * Translates a numeric printer status code into an EPrinterReturnsSP constant.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterReturnsSP;

public abstract class PrinterErrorMapper {
    /**
     * Thirteen codes, positive and negative, have a mapping; any other value, for example 5 or -1,
     * gives GENERIC_ERROR, so the result is never null.
     */
    public static EPrinterReturnsSP fromErrorCode(int errorCode) {
        switch (errorCode) {
            case 4:
                return EPrinterReturnsSP.ABNORMAL_COMMUNICATION;

            case 2:
                return EPrinterReturnsSP.WITHOUT_PAPER;

            case 9:
                return EPrinterReturnsSP.VOLTAGE_TO_LOW;

            case 1:
                return EPrinterReturnsSP.BUSY_PRINTER;

            case -4:
                return EPrinterReturnsSP.FONT_ERROR;

            case -5:
                return EPrinterReturnsSP.OPEN_THE_LID;

            case 8:
                return EPrinterReturnsSP.OVERHEATED;

            case -6:
                return EPrinterReturnsSP.CUT_JAM_ERROR;

            case 3:
                return EPrinterReturnsSP.FORMAT_PRINT_ERROR;

            case -16:
                return EPrinterReturnsSP.PRINTING_UNFINISHED;

            case -2:
                return EPrinterReturnsSP.ERROR_DATA_PACKAGE_TOO_LONG;

            case 0:
                return EPrinterReturnsSP.SUCCESS;

            // -98 is the only code that yields METHOD_UNAVAILABLE.
            case -98:
                return EPrinterReturnsSP.METHOD_UNAVAILABLE;

            default:
                return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }
}
