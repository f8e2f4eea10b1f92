/*
 * Wraps a printer status code in an exception whose message comes from a lookup table built once
 * at class initialisation. The table holds the generic codes shared with the other exception
 * classes plus the printer range, and getMessage returns null for any code the table lacks.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

/**
 * @hide
 */

public class PrinterException extends BaseException {

	/**********************************打印错误信息*****************************/
	public static final int BASE_PRN_ENOSTART = -1701;
	/**
	 * Printer codes are offsets below BASE_PRN_ENOSTART. For example, -1701 - 1 gives -1702 for
	 * PRN_VBATLOW, and -1701 - 8 gives -1709 for PRN_NODEVICE, so changing the base shifts every
	 * printer code.
	 */
	public static final int PRN_VBATLOW   = (BASE_PRN_ENOSTART - 1);  /**< Low battery voltage */
	public static final int PRN_NOPAPER   = (BASE_PRN_ENOSTART - 2);  /**< Paperless */
	public static final int PRN_OVERTEMP  = (BASE_PRN_ENOSTART - 3);  /**< Overtemperature */
	public static final int PRN_EDATA     = (BASE_PRN_ENOSTART - 4);  /**< Data error */
	public static final int PRN_EINVAL    = (BASE_PRN_ENOSTART - 5);  /**< Invalid parameter */
	public static final int PRN_EIO       = (BASE_PRN_ENOSTART - 6);  /**< Device is not open or device operation is abnormal */
	public static final int PRN_BUFOVERFLOW = (BASE_PRN_ENOSTART - 7); /**< Print buffer overflow */
	public static final int PRN_NODEVICE = (BASE_PRN_ENOSTART - 8); /**< Printer not supported */

	/**
	 * Filled only by the static block below. That block must stay after this declaration so the
	 * map exists when mappingErrorCode runs.
	 */
	public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
	
	private int mErrorCode = 0;

	static {
		mappingErrorCode();
	}
	
	public PrinterException(int errorCode) {
		mErrorCode = errorCode;
	}
	
	@Override
	public int getErrorCode() {
		return mErrorCode;
	}
	
	/**
	 * Looks the stored code up in CODE_MAP on every call: -1703 yields "Paperless", while an
	 * unlisted code such as -1710 yields null.
	 */
	@Override
	public String getMessage() {
		return CODE_MAP.get(mErrorCode);
	}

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
		// The base value itself is also a registered code, with the generic text "Error".
		CODE_MAP.put(BASE_PRN_ENOSTART,         "Error");
		CODE_MAP.put(PRN_VBATLOW,        "Low battery voltage");
		CODE_MAP.put(PRN_NOPAPER,        "Paperless");
		CODE_MAP.put(PRN_OVERTEMP,       "Overtemperature");
		CODE_MAP.put(PRN_EDATA,          "Data error");
		CODE_MAP.put(PRN_EINVAL,         "Invalid parameter");
		CODE_MAP.put(PRN_EIO,           "Device is not open or device operation is abnormal");
		CODE_MAP.put(PRN_BUFOVERFLOW,    "Print buffer overflow");
		CODE_MAP.put(PRN_NODEVICE,       "Printer not supported");
	}
	
}
