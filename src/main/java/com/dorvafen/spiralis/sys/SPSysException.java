package com.dorvafen.spiralis.sys;

import com.dorvafen.spiralis.SPGenericException;

public class SPSysException extends SPGenericException {
    public SPSysException(int code) {
        super(code);
    }
}
