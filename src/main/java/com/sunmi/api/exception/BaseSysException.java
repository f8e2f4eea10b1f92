/*
 * Exception carrying an int error code fixed at construction, whose message is looked up in a
 * static code-to-text table filled once when the class initializes. Besides the four named codes
 * -2000 to -2003, the table repeats shared codes such as -1 and -1000 to -1015.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

public class BaseSysException extends BaseException {
    /**
     * One table per class, public and mutable, so a put from elsewhere changes the message of
     * every instance carrying that code.
     */
    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
    /**
     * Function init repeat error code
     */
    public static final int BASE_SYS_EREINIT = -2000;
    /**
     * Timeout error code
     */
    public static final int BASE_SYS_ETIMEOUT = -2001;
    /**
     * Data error code
     */
    public static final int BASE_SYS_EDATA = -2002;
    /**
     * Suggested error code
     */
    public static final int BASE_SYS_EAGAIN = -2003;

    static {
        // Runs once at class initialization, so the table is filled before any instance exists.
        mappingErrorCode();
    }

    private int mErrorCode;

    public BaseSysException(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        // HashMap.get returns null for an unregistered key, so code -2004, for example, gives a
        // null message.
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
        CODE_MAP.put(-2000, "Function init repeat");
        CODE_MAP.put(-2001, "Timeout");
        CODE_MAP.put(-2002, "Data error");
        CODE_MAP.put(-2003, "Suggestive error");
    }
}
