/*
 * Device-info exception that passes an EDeviceInfoReturns constant's code and text, or raw values
 * plus a cause, to SPGenericException.
 */
package br.com.calmeza.deviceinfo;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;

public class SPIDeviceInfoException extends SPGenericException {

    public SPIDeviceInfoException(EDeviceInfoReturns sp) {
        super(sp.getCod(), sp.getRetString());
    }

    public SPIDeviceInfoException(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
