/*
 * PED failure carrying an integer code for SPGenericException.
 */
package com.dorvafen.spiralis.ped;

import com.dorvafen.spiralis.SPGenericException;

public class SPPedException extends SPGenericException {
    public SPPedException(int code) {
        super(code);
    }
}
