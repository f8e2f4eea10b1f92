package br.com.brariren.base;

import br.com.brariren.GenericException;

/**
 * Exception of the Base component: 1005 Bluetooth not connected, 1007 OTA file missing.
 */
public class BaseException extends GenericException {
    public BaseException(int codeError, String message) {
        super(codeError, message);
    }
}
