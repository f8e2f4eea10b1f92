/*
 * Error declared by every SPICardAT88SC102 method, holding only an int code.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPAT88SC102Exception extends SPGenericException {
    public SPAT88SC102Exception(int code) {
        super(code);
    }
}
