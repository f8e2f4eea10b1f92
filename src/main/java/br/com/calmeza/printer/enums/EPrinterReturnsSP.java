/*
 * Lists printer outcomes as pairs of an int code and a message; SPPrinterException reads both from
 * a constant, and getEPrinterByCode maps a raw code back to one.
 */
package br.com.calmeza.printer.enums;

public enum EPrinterReturnsSP {

    SUCCESS(0, "Task OK"),
    /**
     * NORMALLY carries -1 although its text reports the printer as fine, so a negative code alone
     * does not mark a failure; only SUCCESS is 0.
     */
    NORMALLY(-1, "Printer OK"),
    WITHOUT_PAPER(-2, "Printer no detect paper"),
    VOLTAGE_TO_LOW(-3, "Battery is low"),
    PREPARING_PRINTER(-4, "Preparing to print"),
    PRINTER_START_ERR(-5, "StartSP wasn't called"),
    /**
     * Codes jump from -5 to -8 and from -12 to -15, so getEPrinterByCode(-6) or
     * getEPrinterByCode(-13) falls through to GENERIC_ERROR.
     */
    OVERHEATED(-8, "Printer is overheated"),
    CUT_JAM_ERROR(-9, "The paper cutter is abnormal"),
    PRINTING_UNFINISHED(-10, "Printing did not complete the last print"),
    ABNORMAL_COMMUNICATION(-11, "Abnormal Communication with the printer"),
    BUSY_PRINTER(-12, "Printer is busy"),
    NO_PRINTER_DETECTED(-15, "Any printer was detected"),
    NO_PRINTER_BLACK_MARK(-16, "No black mark has been detected"),
    CUTTER_RECOVERED(-17, "The paper cutter has been recovered"),
    OPEN_THE_LID(-18, "Open the lid"),
    ERROR_DATA_PACKAGE_TOO_LONG(-19, "Data package is too long"),
    FONT_ERROR(-20, "The printer has not installed font library"),
    FORMAT_PRINT_ERROR(-21, "The format of print data packet error"),
    PRINTER_FAILED(-22, "Printer failed during the process."),
    FILE_ERROR(-23, "An error occurred while processing the file."),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    RESULT_IS_NULL(-115, "Manufacturer method result returns null");

    private final int cod;
    private final String retString;

    EPrinterReturnsSP (int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }

    /**
     * Walks values() in declaration order and returns the first constant whose code matches, else
     * GENERIC_ERROR; -2 gives WITHOUT_PAPER, while -99 and an unlisted -7 both give GENERIC_ERROR.
     */
    public static EPrinterReturnsSP getEPrinterByCode (int cod) {

        for (EPrinterReturnsSP value : values()) {
            if (value.getCod() == cod) {
                return value;
            }
        }

        return EPrinterReturnsSP.GENERIC_ERROR;
    }
}
