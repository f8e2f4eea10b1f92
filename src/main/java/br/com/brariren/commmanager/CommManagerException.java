/*
 * Error type for the comm-manager package that forwards an int code, and optionally a message,
 * unchanged to GenericException.
 */
package br.com.brariren.commmanager;

import br.com.brariren.GenericException;

/**
 * Exception of the CommManager component.
 */
public class CommManagerException extends GenericException {
    public CommManagerException(int codeError) {
        super(codeError);
    }

    public CommManagerException(int codeError, String message) {
        super(codeError, message);
    }
}
