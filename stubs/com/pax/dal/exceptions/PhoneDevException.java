package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's PhoneDevException: the device's error code and its message. */
public class PhoneDevException extends RuntimeException {
    private final int errCode;

    public PhoneDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
