package br.com.brariren.sys;

import br.com.brariren.GenericException;

/**
 * Exception of the Sys component; its code is an ESysReturns code.
 */
public class SysException extends GenericException {
    public SysException(int codeError) {
        super(codeError);
    }

    public SysException(int codeError, String message) {
        super(codeError, message);
    }
}
