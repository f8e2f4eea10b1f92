/*
 * Pairs each comm-manager outcome with a code and message; SUCCESS is 0 and the errors are
 * distinct negatives.
 */
package br.com.calmeza.commmanager.enums;

public enum ECommManagerReturnsSP {

    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),

    RESULT_IS_NULL(-115,"Manufacturer method result returns null"),
    /**
     * Here -104 is declared after -115, so declaration order again differs from numeric order.
     */
    OPERATION_FAILED(-104, "Executing the method generated an unexpected internal failure."),

    SUCCESS(0, "Task OK");

    private final int code;
    private final String text;

    ECommManagerReturnsSP(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * This accessor is named getCode, while the channel enum uses getCod, so code handling both
     * enums must call each by its own name.
     */
    public int getCode() { return code; }

    public String getRetString() { return text; }

}
