package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's PrinterDevException: the device's error code and its message. */
public class PrinterDevException extends RuntimeException {
    private final int errCode;

    public PrinterDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
