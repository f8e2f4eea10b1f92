package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's Sle4428DevException: the device's error code and its message. */
public class Sle4428DevException extends RuntimeException {
    private final int errCode;

    public Sle4428DevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
