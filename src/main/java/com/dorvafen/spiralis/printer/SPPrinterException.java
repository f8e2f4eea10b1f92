/*
 * Printer exception whose int code, such as SERVICE_UNAVAILABLE's code from PrinterImpl, is passed
 * to SPGenericException.
 */
package com.dorvafen.spiralis.printer;

import com.dorvafen.spiralis.SPGenericException;
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;

public class SPPrinterException extends SPGenericException {

    private int code;
    private EPrinterReturnsSP ePrinterReturns;

    public SPPrinterException(int code) {
        super(code);
    }

}
