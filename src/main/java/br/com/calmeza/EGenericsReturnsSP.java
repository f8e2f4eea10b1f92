/*
 * Pairs each general outcome with a fixed integer code and an English text: SUCCESS is 0 and every
 * failure is negative. The same names, codes and texts appear again in EBaseReturnsSP and
 * ECommReturnsSP below.
 */
package br.com.calmeza;

public enum EGenericsReturnsSP {
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    RESULT_IS_NULL(-115, "Manufacturer method result returns null"),
    SUCCESS(0, "Task OK");

    /**
     * Codes are unique within this enum, so a code maps back to exactly one constant.
     */
    private final int code;
    private final String text;

    private EGenericsReturnsSP(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getRetString() {
        return text;
    }

}
