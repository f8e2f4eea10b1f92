/*
 * Exception holding an int code, resolved to text through a static table filled at class
 * initialization. The table holds the shared general codes plus three of this class's own: -2000
 * for a parameter error, -2100 for decoding and -3002 for a locked security system.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

public class MagException extends BaseException {

    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
    /**
     * -2000 also names BASE_SYS_EREINIT in BaseSysException, and the per-class tables keep the two
     * apart. So new MagException(-2000) reads "Param error", while new BaseSysException(-2000)
     * reads "Function init repeat".
     */
    public static final int MAG_PARAM_ERROR = -2000;
    public static final int MAG_DATA_DECODING = -2100;
    public static final int SEC_ERR_LOCKED = -3002;

    static {
        mappingErrorCode();
    }

    private int mErrorCode;

    public MagException(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        // A missing key, such as -2001, yields null.
        return CODE_MAP.get(mErrorCode);
    }

    private static void mappingErrorCode() {
        CODE_MAP.put(-1, "unknow error");
        CODE_MAP.put(-1000, "File not exist");
        CODE_MAP.put(-1001, "I/O error");
        CODE_MAP.put(-1002, "No such device or address");
        CODE_MAP.put(-1003, "Out of memory");
        CODE_MAP.put(-1004, "Permission denied");
        CODE_MAP.put(-1005, "Device or resource busy");
        CODE_MAP.put(-1006, "File exists");
        CODE_MAP.put(-1007, "No such device");
        CODE_MAP.put(-1008, "Invalid argument");
        CODE_MAP.put(-1009, "Operation interrupted");
        CODE_MAP.put(-1010, "Retry");
        CODE_MAP.put(-1011, "Battery low");
        CODE_MAP.put(-1012, "Network disconnected");
        CODE_MAP.put(-1013, "Flash full");
        CODE_MAP.put(-1014, "Certificate error");
        CODE_MAP.put(-20003, "Invalid params");
        CODE_MAP.put(-1015, "Function not support");
        CODE_MAP.put(-21000, "sunmiserver error");
        CODE_MAP.put(-22000, "libsunmibase api null");
        CODE_MAP.put(-31001, "unsupport error");
        // The three class constants are registered last; the order has no effect on lookup because
        // each key appears once.
        CODE_MAP.put(-2000, "Param error");
        CODE_MAP.put(-2100, "Magnetic card decoding");
        CODE_MAP.put(-3002, "The security system is locked");

    }
}
