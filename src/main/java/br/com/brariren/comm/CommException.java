package br.com.brariren.comm;

import br.com.brariren.GenericException;

/**
 * Exception of a communication channel (send, receive, connect).
 */
public class CommException extends GenericException {
    public CommException(int codeError) {
        super(codeError);
    }

    public CommException(int codeError, String message) {
        super(codeError, message);
    }
}
