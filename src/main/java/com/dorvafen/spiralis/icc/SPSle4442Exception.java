/*
 * Declared by every SPICardSle4442 method; its integer code goes unchanged to SPGenericException.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPSle4442Exception extends SPGenericException {
    public SPSle4442Exception(int code) {
        super(code);
    }
}
