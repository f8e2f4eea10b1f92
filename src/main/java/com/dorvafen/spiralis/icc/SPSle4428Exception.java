/*
 * Error type carrying an integer code, passed unchanged to SPGenericException.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPSle4428Exception extends SPGenericException {
    public SPSle4428Exception(int code) {
        super(code);
    }
}
