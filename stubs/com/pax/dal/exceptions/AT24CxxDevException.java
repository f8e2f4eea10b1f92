package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's AT24CxxDevException: the device's error code and its message. */
public class AT24CxxDevException extends RuntimeException {
    private final int errCode;

    public AT24CxxDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
