/*
 * Checked exception whose message is either a given string or an EPedReturnsSP constant's message,
 * optionally wrapping a cause.
 */
package br.com.dorvovan.ped;

public class SPPedException extends Exception {
    public SPPedException(EPedReturnsSP pedReturn) {
        super(pedReturn.getMessage());
    }

    public SPPedException(String message) {
        super(message);
    }

    public SPPedException(EPedReturnsSP pedReturn, Throwable cause) {
        super(pedReturn.getMessage(), cause);
    }
}
