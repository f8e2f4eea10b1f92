package com.sunmi.peripheral.printer;

/** Stand-in for the printer library's exception (vendor SDK, absent here). */
public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
