/*
 * Network failure carrying an integer code; NetworkImpl uses METHOD_UNAVAILABLE's.
 */
package com.dorvafen.spiralis.network;

import com.dorvafen.spiralis.SPGenericException;

public class SPNetworkException extends SPGenericException {
    public SPNetworkException(int code) {
        super(code);
    }
}
