/*
 * Error declared by SPICardAT24Cxx methods, holding only an int code.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPAT24CxxException extends SPGenericException {
    public SPAT24CxxException(int code) {
        super(code);
    }
}
