package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's CommException: the device's error code and its message. */
public class CommException extends RuntimeException {
    private final int errCode;

    public CommException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
