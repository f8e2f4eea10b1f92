/*
 * Contactless reader exception passing only an int code to SPGenericException.
 */
package com.dorvafen.spiralis.picc;

import com.dorvafen.spiralis.SPGenericException;

public class SPPiccException extends SPGenericException {
    public SPPiccException(int code) {
        super(code);
    }
}
