/*
 * A communication failure whose numeric code is passed to SPGenericException.
 */
package com.dorvafen.spiralis.comm;

import com.dorvafen.spiralis.SPGenericException;

public class SPCommException extends SPGenericException {
    public SPCommException(int code) {
        super(code);
    }
}
