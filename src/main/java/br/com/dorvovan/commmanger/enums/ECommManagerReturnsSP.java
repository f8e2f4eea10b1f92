package br.com.dorvovan.commmanger.enums;

public enum ECommManagerReturnsSP {
    GENERIC_ERROR,
    INVALID_PARAMETER,
    METHOD_UNAVAILABLE,
    NO_PERMISSION,
    SERVICE_UNAVAILABLE,
    SUCCESS,
    UNAVAILABLE_PARAMETER;

    /**
     * No code here assigns these fields, so every constant reports code 0 and a null retString.
     */
    private int code;

    private String retString;

    public int getCode() {
        return code;
    }

    public String getRetString() {
        return retString;
    }

    // Intentionally does not store the value
    public void setCode(int code) {}

    // Intentionally does not store the value
    public void setRetString(String retString) {}
}
