package com.dorvafen.spiralis;

/**
 * Return codes shared by every Spiralis module; SUCCESS is 0 and failures are negative.
 */
public enum EGenericsReturnsSP {
    GENERIC_ERROR(-99),
    SERVICE_UNAVAILABLE(-50),
    METHOD_UNAVAILABLE(-98),
    INVALID_PARAMETER(-100),
    UNAVAILABLE_PARAMETER(-101),
    RESULT_IS_NULL(-115),
    SUCCESS(0);

    private final int code;

    EGenericsReturnsSP(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
