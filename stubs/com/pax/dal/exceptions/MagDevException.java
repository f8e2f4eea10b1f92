package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's MagDevException: the device's error code and its message. */
public class MagDevException extends RuntimeException {
    private final int errCode;

    public MagDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
