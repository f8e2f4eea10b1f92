/*
 * Carries a serial port status code and resolves its text from a static CODE_MAP that the class
 * fills once when initialised. The map combines the shared generic codes with the -6000 range
 * below. getMessage looks up the stored code on each call and returns null when there is no entry.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

/**
 * Uart异常
 */

public class UartException extends BaseException {
	/**********************************串口错误信息*****************************/
	public static final int PORT_ERROR_BASE = -6000;
	/**
	 * Port codes are PORT_ERROR_BASE minus 1 to 5, so PORT_ERROR_PARAM is -6001 and
	 * PORT_ERROR_CHANNEL_NOTSUPPORT is -6005.
	 */
	public static final int PORT_ERROR_PARAM =     (PORT_ERROR_BASE - 1);  /**< 参数错误 */
	public static final int PORT_ERROR_NOT_OPEN =           (PORT_ERROR_BASE - 2); /**< 串口没有打开 */
    public static final int PORT_ERROR_NO_DEV =             (PORT_ERROR_BASE - 3);/**< 没有设备 */
    public static final int PORT_ERROR_TIMEOUT =            (PORT_ERROR_BASE - 4);/**< 操作超时 */
	public static final int PORT_ERROR_CHANNEL_NOTSUPPORT = (PORT_ERROR_BASE - 5);/**< 串口通道不支持 */


	/**
	 * Must stay above the static block so it is non-null when mappingErrorCode writes into it.
	 */
	public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
	
	private int mErrorCode = 0;

	static {
		mappingErrorCode();
	}
	
	public UartException(int errorCode) {
		mErrorCode = errorCode;
	}
	
	@Override
	public int getErrorCode() {
		return mErrorCode;
	}
	
	@Override
	public String getMessage() {
		return CODE_MAP.get(mErrorCode);
	}

	/**
	 * PORT_ERROR_BASE itself (-6000) is not registered, so an exception built with it has a null
	 * message. This differs from PrinterException, whose base code maps to "Error".
	 */
	private static void mappingErrorCode() {
		CODE_MAP.put(-1,					"unknow error");
		CODE_MAP.put(-1000,     			"File not exist");
		CODE_MAP.put(-1001,     			"I/O error");
		CODE_MAP.put(-1002,   			"No such device or address");
		CODE_MAP.put(-1003,				"Out of memory");
		CODE_MAP.put(-1004,     			"Permission denied");
		CODE_MAP.put(-1005,    			"Device or resource busy");
		CODE_MAP.put(-1006,    			"File exists");
		CODE_MAP.put(-1007,    			"No such device");
		CODE_MAP.put(-1008, 	 			"Invalid argument");
		CODE_MAP.put(-1009,              "Operation interrupted");
		CODE_MAP.put(-1010,              "Retry");
		CODE_MAP.put(-1011,              "Battery low");
		CODE_MAP.put(-1012,              "Network disconnected");
		CODE_MAP.put(-1013,              "Flash full");
		CODE_MAP.put(-1014,              "Certificate error");
		CODE_MAP.put(-20003,             "Invalid params");
		CODE_MAP.put(-1015, 				"Function not support");
		CODE_MAP.put(-21000,             "sunmiserver error");
		CODE_MAP.put(-22000,             "libsunmibase api null");
		CODE_MAP.put(-31001,             "unsupport error");
		CODE_MAP.put(PORT_ERROR_PARAM, "port param error");
		CODE_MAP.put(PORT_ERROR_NOT_OPEN, "port not open");
		CODE_MAP.put(PORT_ERROR_NO_DEV, "port no device");
		CODE_MAP.put(PORT_ERROR_TIMEOUT, "port timeout");
		CODE_MAP.put(PORT_ERROR_CHANNEL_NOTSUPPORT, "port channel unsupport");
	}
	
}
