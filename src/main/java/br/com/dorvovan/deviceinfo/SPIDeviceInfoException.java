/*
 * Device-information exception that passes the code and description of an EDeviceInfoReturns value
 * to SPGenericException's two-argument constructor.
 */
package br.com.dorvovan.deviceinfo;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.deviceinfo.enums.EDeviceInfoReturns;

/**
 * Device information exception
 * 
 */
public class SPIDeviceInfoException extends SPGenericException {

	public SPIDeviceInfoException(EDeviceInfoReturns deviceInfoErrorCode) {
		super(deviceInfoErrorCode.getCode(), deviceInfoErrorCode.getDesc());
	}

}
