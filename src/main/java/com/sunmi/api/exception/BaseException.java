package com.sunmi.api.exception;

/**
 * Base of the terminal API's exceptions: each carries the device's error code, and each subclass maps its codes
 * to messages.
 */
public class BaseException extends Exception {
    protected int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }
}
