/*
 * Checked exception that pairs a numeric error code with a message.
 */
package com.jaltedex.smartpos;

public class SPGenericException extends Exception {
    private int codeError;
    private String message;

    public SPGenericException(int codeError, String message) {
        super(message);
        this.codeError = codeError;
        this.message = message;
    }

    public int getCodeError() {
        return this.codeError;
    }

    @Override
    public String getMessage() {
        // Returns the stored field, which holds the same text that was passed to super.
        return this.message;
    }
}
