/*
 * Lists the result codes of the magnetic-stripe module, each pairing an integer code (negative for
 * failures, 0 for SUCCESS) with a readable message. SPIMagImpl turns the status string from the
 * remote service back into a constant with valueOf, so the constant names themselves are what the
 * service must send.
 */
package com.jaltedex.smartpos.calmeza.mag.enums;

//Magnet

public enum EMagReturnsSP {

    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),


    SUCCESS(0,"Task OK"),
    DEVICES_ERR_MQ_SUPPORT(-2,"Terminal don't support this method"),
    DEVICES_ERR_CONNECT(-3,"Error to connect"),
    ERROR_DISABLED(-5,"Module disabled"),
    ERROR_PLUGIN_METHOD_NOT_FOUND(-6,"Plugin method not found"),
    ERROR_NOT_IN_WHITELIST(-7,"Not in whitelist"),
    ALREADY_OPENED(-8,"Mag already opened"),
    ALREADY_CLOSED(-9,"Mag already closed"),
    GENERIC_ERROR(-99, "Something is wrong with the module"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable");

    private final int cod;
    private final String retString;
    /**
     * The constants are not declared in code order, so ordinal() does not match getCode(). For
     * example, SUCCESS has ordinal 5 but code 0, so look codes up by getCode() or by name.
     */
    EMagReturnsSP(int cod, String retString){
        this.cod = cod;
        this.retString = retString;
    }

    public int getCode(){
        return cod;
    }
    public String getRetString(){
        return retString;
    }
}
