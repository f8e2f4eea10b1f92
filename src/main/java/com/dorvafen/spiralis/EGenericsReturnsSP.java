package com.dorvafen.spiralis;

/**
 * Failure codes shared by every Spiralis module, the same numbers as the SP API's.
 */
public enum EGenericsReturnsSP {
    GENERIC_ERROR(-99),
    SERVICE_UNAVAILABLE(-50),
    METHOD_UNAVAILABLE(-98),
    INVALID_PARAMETER(-100),
    UNAVAILABLE_PARAMETER(-101);

    private final int code;

    EGenericsReturnsSP(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
