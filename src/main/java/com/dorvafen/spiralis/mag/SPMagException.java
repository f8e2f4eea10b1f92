/*
 * Magnetic reader failure carrying an integer code for SPGenericException.
 */
package com.dorvafen.spiralis.mag;

import com.dorvafen.spiralis.SPGenericException;

public class SPMagException extends SPGenericException {
    public SPMagException(int code) {
        super(code);
    }
}
