package br.com.brariren;

/**
 * Base of the Matriz SDK's component exceptions: an error code and an optional message.
 */
public class GenericException extends Exception {
    private final int codeError;

    public GenericException(int codeError) {
        this(codeError, null);
    }

    public GenericException(int codeError, String message) {
        super(message);
        this.codeError = codeError;
    }

    public int getCodeError() {
        return codeError;
    }
}
