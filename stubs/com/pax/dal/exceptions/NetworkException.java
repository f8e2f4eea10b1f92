package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's NetworkException: the device's error code and its message. */
public class NetworkException extends RuntimeException {
    private final int errCode;

    public NetworkException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
