package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's AT88SC153DevException: the device's error code and its message. */
public class AT88SC153DevException extends RuntimeException {
    private final int errCode;

    public AT88SC153DevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
