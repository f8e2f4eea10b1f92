/*
 * Error declared by every SPICardAT88SC153 method, holding only an int code.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPAT88SC153Exception extends SPGenericException {
    public SPAT88SC153Exception(int code) {
        super(code);
    }
}
