/*
 * Maps printer status codes to constants that each carry a numeric code and a readable message,
 * and getByCode turns a raw code back into its constant. The codes run from 0 to 23 in declaration
 * order, and no two constants share a code.
 */
package br.com.dorvovan.printer.enums;

public enum EPrinterReturnsSP {
    ABNORMAL_COMMUNICATION(0, "Abnormal Communication with the printer"),
    BUSY_PRINTER(1, "Printer is busy"),
    CUT_JAM_ERROR(2, "The paper cutter is abnormal"),
    CUTTER_RECOVERED(3, "The paper cutter has been recovered"),
    DEPRECATED(4, "This method/parameter is deprecated"),
    ERROR_DATA_PACKAGE_TOO_LONG(5, "Data package is too long"),
    FONT_ERROR(6, "The printer has not installed font library"),
    FORMAT_PRINT_ERROR(7, "The format of print data packet error"),
    GENERIC_ERROR(8, "Somethings is wrong with the module"),
    INVALID_PARAMETER(9, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(10, "Method not available to the manufacturer/model"),
    NO_PERMISSION(11, "\"Without permission to this operation\""),
    NO_PRINTER_BLACK_MARK(12, "No black mark has been detected"),
    NO_PRINTER_DETECTED(13, "Any printer was detected"),
    NORMALLY(14, "Printer OK"),
    OPEN_THE_LID(15, "Open the lid"),
    OVERHEATED(16, "Printer is overheated"),
    PREPARING_PRINTER(17, "Preparing to print"),
    PRINTING_UNFINISHED(18, "Printing did not complete the last print"),
    SERVICE_UNAVAILABLE(19, "The service hasn't started or it's unavailable"),
    SUCCESS(20, "Task OK"),
    UNAVAILABLE_PARAMETER(21, "Used parameter is not available for the device"),
    VOLTAGE_TO_LOW(22, "Battery is low"),
    WITHOUT_PAPER(23, "Printer no detect paper");

    /**
     * Set once by the constructor and never reassigned, so each constant's code and message stay
     * fixed.
     */
    private int code;
    private String message;

    EPrinterReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans values() in order and returns the first constant whose code matches. An unknown code
     * such as 24 or -1 matches nothing and yields null, so callers must check the result before
     * calling getCode or getMessage.
     */
    public static EPrinterReturnsSP getByCode(int code) {
        for (EPrinterReturnsSP value : EPrinterReturnsSP.values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return null;
    }
}
