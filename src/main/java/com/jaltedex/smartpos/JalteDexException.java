/*
 * Checked exception carrying an integer error code; the no-argument and message constructors leave
 * the code at 0.
 */
package com.jaltedex.smartpos;

public class JalteDexException extends Exception {
    public int errorCode;

    public JalteDexException() {
    }

    public JalteDexException(String message) {
        super(message);
    }

    public JalteDexException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Shows only the code, not the message.
     */
    public String toString() {
        return "JalteDexException{" + this.errorCode + "}";
    }
}
