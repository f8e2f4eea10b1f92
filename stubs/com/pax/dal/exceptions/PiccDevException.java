package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's PiccDevException: the device's error code and its message. */
public class PiccDevException extends RuntimeException {
    private final int errCode;

    public PiccDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
