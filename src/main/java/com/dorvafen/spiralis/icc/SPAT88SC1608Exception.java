/*
 * Exception subclass that only passes its int code to SPGenericException.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPAT88SC1608Exception extends SPGenericException {
    public SPAT88SC1608Exception(int code) {
        super(code);
    }
}
