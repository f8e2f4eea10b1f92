package com.dorvafen.spiralis;

/**
 * Base of the Spiralis module exceptions: a failure with the module's numeric code.
 */
public class SPGenericException extends Exception {
    private final int codeError;

    public SPGenericException(int codeError) {
        super("Spiralis error " + codeError);
        this.codeError = codeError;
    }

    public int getCodeError() {
        return codeError;
    }
}
