package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's IccDevException: the device's error code and its message. */
public class IccDevException extends RuntimeException {
    private final int errCode;

    public IccDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
