/*
 * Phone module exception passing only an int code to SPGenericException.
 */
package com.dorvafen.spiralis.phonemanager;

import com.dorvafen.spiralis.SPGenericException;

public class SPPhoneException extends SPGenericException {
    public SPPhoneException(int code) {
        super(code);
    }
}
