package br.com.brariren.printer;

import br.com.brariren.GenericException;

/**
 * Exception of the Printer component: 1001 generic error, 1002 invalid parameter, 1004 service
 * unavailable, 1005 Bluetooth not connected.
 */
public class PrinterException extends GenericException {
    public PrinterException(int codeError, String message) {
        super(codeError, message);
    }
}
