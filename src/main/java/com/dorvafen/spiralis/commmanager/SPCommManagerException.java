/*
 * Error type of the comm manager interface, passing its int code to SPGenericException.
 */
package com.dorvafen.spiralis.commmanager;

import com.dorvafen.spiralis.SPGenericException;

public class SPCommManagerException extends SPGenericException {
    public SPCommManagerException(int code) {
        super(code);
    }
}
