/*
 * Fixed table of Mag outcomes, each constant pairing a numeric code from 1 to 15 with a readable
 * message; getByCode turns a raw number back into its constant and getMessage gives the text to
 * show.
 */
package br.com.dorvovan.mag.enums;

public enum EMagReturnsSP {
    ALREADY_CLOSED(1, "Mag already closed"),
    ALREADY_OPENED(2, "Mag already opened"),
    DEPRECATED(3, "This method/parameter is deprecated"),
    DEVICES_ERR_CONNECT(4, "Error to connect"),
    DEVICES_ERR_NO_SUPPORT(5, "Terminal don't support this method"),
    ERROR_DISABLED(6, "Module disabled"),
    ERROR_NOT_IN_WHITELIST(7, "Not in whitelist"),
    ERROR_PLUGIN_METHOD_NOT_FOUND(8, "Plugin method not found"),
    GENERIC_ERROR(9, "Somethings is wrong with the module"),
    INVALID_PARAMETER(10, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(11, "Method not available to the manufacturer/model"),
    NO_PERMISSION(12, "\"Without permission to this operation\""),
    SERVICE_UNAVAILABLE(13, "The service hasn't started or it's unavailable"),
    SUCCESS(14, "Task OK"),
    UNAVAILABLE_PARAMETER(15, "Used parameter is not available for the device");


    /**
     * Assigned only in the private constructor and not changed afterwards by the code shown.
     */
    private int code;
    private String message;

    private EMagReturnsSP(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return this.code;
    }

    public String getMessage(){
        return this.message;
    }

    public static EMagReturnsSP getByCode(int code){
        // Scans values() in declaration order and returns the first match; a code outside 1 to 15,
        // such as 0, yields null, while 14 yields SUCCESS.
        for(EMagReturnsSP abstractEnum : EMagReturnsSP.values()){
            if(abstractEnum.getCode() == code){
                return abstractEnum;
            }
        }
        return null;
    }


}
