/*
 * Reports printer failures as exceptions, built from an EPrinterReturnsSP constant's code and text
 * or from a raw code, message and cause.
 */
package br.com.calmeza.printer;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

public class SPPrinterException extends SPGenericException {

    public SPPrinterException (EPrinterReturnsSP result) {
        super(result.getCod(), result.getRetString());
    }


    public SPPrinterException (int errCode, String error, Throwable cause) {
        super(errCode, error, cause);
    }
}
