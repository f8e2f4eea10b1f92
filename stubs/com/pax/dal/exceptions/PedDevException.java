package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's PedDevException: the device's error code and its message. */
public class PedDevException extends RuntimeException {
    private final int errCode;

    public PedDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
