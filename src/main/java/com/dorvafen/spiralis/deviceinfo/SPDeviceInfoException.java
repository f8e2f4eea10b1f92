/*
 * Device info error; DeviceInfoImpl builds it from a system error's code.
 */
package com.dorvafen.spiralis.deviceinfo;

import com.dorvafen.spiralis.SPGenericException;

public class SPDeviceInfoException extends SPGenericException {
    public SPDeviceInfoException(int code) {
        super(code);
    }
}
