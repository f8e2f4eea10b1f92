/*
 * Base checked exception for the modules. It carries an integer error code and keeps its own
 * message and cause fields, and the overridden getMessage and getCause return those fields rather
 * than Throwable's.
 */
package br.com.calmeza;

public abstract class SPGenericException extends Exception {

    private final String message;
    private final int codeError;
    private Throwable cause;

    /**
     * With this constructor the cause stays null.
     */
    public SPGenericException(int codeError, String message) {
        this.codeError = codeError;
        this.message = message;
    }

    public SPGenericException(int codeError, String message, Throwable cause) {
        this.codeError = codeError;
        this.message = message;
        this.cause = cause;
    }

    public int getCodeError() {
        return codeError;
    }

    @Override

    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

}
