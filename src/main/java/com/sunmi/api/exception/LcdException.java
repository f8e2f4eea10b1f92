/*
 * Exception holding an int code; getMessage uses a static table with only -1 and -2, so
 * ERROR_LCD_UNSUPPORT (-20) gives a null message.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

public class LcdException extends BaseException {
    // 不支持
    public static final int ERROR_LCD_UNSUPPORT = -20;
    // 端口打开错误
    public static final int ERROR_LCD_PORT_OPEN = -1;
    // 端口写入错误
    public static final int ERROR_LCD_PORT_WRITE = -2;

    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();

    static {
        mappingErrorCode();
    }

    private int mErrorCode;

    public LcdException(int errorCode) {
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


    private static void mappingErrorCode() {
        // Same codes as CashBoxException but a separate table, so the text differs by type: -1
        // here reads "lcd port open failed".
        CODE_MAP.put(-1, "lcd port open failed");
        CODE_MAP.put(-2, "lcd port write failed");
    }
}
