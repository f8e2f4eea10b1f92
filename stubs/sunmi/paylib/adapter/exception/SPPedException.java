package sunmi.paylib.adapter.exception;

/** Stand-in for the pay library's PED exception (vendor SDK, absent here): a PED error code and message. */
public class SPPedException extends Exception {
    private final int codeError;

    public SPPedException(int codeError, String message) {
        super(message);
        this.codeError = codeError;
    }

    public int getCodeError() {
        return codeError;
    }
}
