/*
 * Converts a brariren EPrinterReturns value into the calmeza EPrinterReturnsSP constant with the
 * same name, one case per constant.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.printer.enums.EPrinterReturns;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import java.util.Objects;

public abstract class PrinterReturnsMapper {
    // ===================== PRINT RESULTS =====================

    public static EPrinterReturnsSP toSpReturns(EPrinterReturns printResult) {
        InstanceHolder.getInstance();
        Objects.toString(printResult);
        // printResult must not be null, since a switch on a null enum throws NullPointerException;
        // each of the 23 listed constants maps to its namesake.
        switch (printResult) {
            case OVERHEATED:
                return EPrinterReturnsSP.OVERHEATED;
            case BUSY_PRINTER:
                return EPrinterReturnsSP.BUSY_PRINTER;
            case PREPARING_PRINTER:
                return EPrinterReturnsSP.PREPARING_PRINTER;
            case WITHOUT_PAPER:
                return EPrinterReturnsSP.WITHOUT_PAPER;
            case CUT_JAM_ERROR:
                return EPrinterReturnsSP.CUT_JAM_ERROR;
            case PRINTING_UNFINISHED:
                return EPrinterReturnsSP.PRINTING_UNFINISHED;
            case NORMALLY:
                return EPrinterReturnsSP.NORMALLY;
            case ABNORMAL_COMMUNICATION:
                return EPrinterReturnsSP.ABNORMAL_COMMUNICATION;
            case CUTTER_RECOVERED:
                return EPrinterReturnsSP.CUTTER_RECOVERED;
            case ERROR_DATA_PACKAGE_TOO_LONG:
                return EPrinterReturnsSP.ERROR_DATA_PACKAGE_TOO_LONG;
            case FONT_ERROR:
                return EPrinterReturnsSP.FONT_ERROR;
            case FORMAT_PRINT_ERROR:
                return EPrinterReturnsSP.FORMAT_PRINT_ERROR;
            // A source GENERIC_ERROR maps to GENERIC_ERROR; only constants without a case fall to
            // default.
            case GENERIC_ERROR:
                return EPrinterReturnsSP.GENERIC_ERROR;
            case INVALID_PARAMETER:
                return EPrinterReturnsSP.INVALID_PARAMETER;
            case METHOD_UNAVAILABLE:
                return EPrinterReturnsSP.METHOD_UNAVAILABLE;
            case NO_PERMISSION:
                return EPrinterReturnsSP.NO_PERMISSION;
            case NO_PRINTER_BLACK_MARK:
                return EPrinterReturnsSP.NO_PRINTER_BLACK_MARK;
            case NO_PRINTER_DETECTED:
                return EPrinterReturnsSP.NO_PRINTER_DETECTED;
            case OPEN_THE_LID:
                return EPrinterReturnsSP.OPEN_THE_LID;
            case SERVICE_UNAVAILABLE:
                return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
            case SUCCESS:
                return EPrinterReturnsSP.SUCCESS;
            case UNAVAILABLE_PARAMETER:
                return EPrinterReturnsSP.UNAVAILABLE_PARAMETER;
            case VOLTAGE_TO_LOW:
                return EPrinterReturnsSP.VOLTAGE_TO_LOW;
            // Unlike PrinterErrorMapper, an unmatched input gives null rather than GENERIC_ERROR,
            // so callers must check for null.
            default:
                return null;
        }
    }
}
