package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's Sle4442DevException: the device's error code and its message. */
public class Sle4442DevException extends RuntimeException {
    private final int errCode;

    public Sle4442DevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
