/*
 * Exception subclass that only passes an int error code upward.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.SPGenericException;

public class SPICCException extends SPGenericException {
    public SPICCException(int code) {
        super(code);
    }
}
