/*
 * Exception holding an int code fixed at construction, whose getMessage looks the code up in a
 * static table filled once at class initialization. The table holds the shared general codes only,
 * and the class declares no codes of its own.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

/**
 * Led异常定义类
 */
public class LedException extends BaseException {

    /**
     * Separate from the other classes' tables, so a put here changes messages only for this type.
     */
    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();

    static {
        mappingErrorCode();
    }

    private int mErrorCode;

    public LedException(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        // Returns null for unregistered codes, for example -2, which CashBoxException and
        // LcdException do map.
        return CODE_MAP.get(mErrorCode);
    }

    /**
     * Holds the same entries as CommException's table, as an independent copy.
     */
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
    }
}
