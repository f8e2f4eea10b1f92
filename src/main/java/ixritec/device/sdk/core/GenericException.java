package ixritec.device.sdk.core;

/**
 * Base of the middleware's checked exceptions: a return code with its message.
 */
public class GenericException extends Exception {

    public GenericException(int code, String message) {
        super(message);
    }
}
