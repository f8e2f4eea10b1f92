package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's BaseDevException: the device's error code and its message. */
public class BaseDevException extends RuntimeException {
    private final int errCode;

    public BaseDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
