/*
 * Gives each outcome a fixed int code and a fixed text: 0 for success and negative codes for
 * failures. ordinal() yields 0, 1, 2 while the codes are 0, -12, -99.
 */
package br.com.dorvovan.deviceinfo.enums;

/**
 * Device information return codes, each with a fixed description.
 */
public enum EDeviceInfoReturns {
    SUCCESS(0, "Task OK"),
    INTERNAL_ERROR(-12, "An internal error occurred while deleting the cache."),
    GENERIC_ERROR(-99, "Somethings is wrong with the module");

    private final int code;
    private final String desc;

    EDeviceInfoReturns(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
