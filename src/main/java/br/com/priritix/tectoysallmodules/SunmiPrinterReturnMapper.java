/*
 * Converts Sunmi printer results into calmeza EPrinterReturnsSP values, either from a numeric
 * status code or from the message of a thrown exception.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import java.util.Objects;

public abstract class SunmiPrinterReturnMapper {

    /**
     * Codes 0 to 9 and 505 map to printer states, while -50 and -98 map to service and method
     * errors. Any other code, for example 10 or -1, becomes GENERIC_ERROR.
     */
    public static EPrinterReturnsSP fromCode(int code) {
        InstanceHolder.getInstance().getClass();
        switch (code) {
            case 0:
                return EPrinterReturnsSP.SUCCESS;
            case 1:
                return EPrinterReturnsSP.NORMALLY;
            case 2:
                return EPrinterReturnsSP.PREPARING_PRINTER;
            case 3:
                return EPrinterReturnsSP.ABNORMAL_COMMUNICATION;
            case 4:
                return EPrinterReturnsSP.WITHOUT_PAPER;
            case 5:
                return EPrinterReturnsSP.OVERHEATED;
            case 6:
                return EPrinterReturnsSP.OPEN_THE_LID;
            case 7:
                return EPrinterReturnsSP.CUT_JAM_ERROR;
            case 8:
                return EPrinterReturnsSP.CUTTER_RECOVERED;
            case 9:
                return EPrinterReturnsSP.NO_PRINTER_BLACK_MARK;
            case 505:
                return EPrinterReturnsSP.NO_PRINTER_DETECTED;
            //Service unavailable
            case -50:
                return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
            case -98:
                return EPrinterReturnsSP.METHOD_UNAVAILABLE;
            default:
                return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    public static EPrinterReturnsSP fromRemoteException(RemoteException e) {
        // A null message makes this throw NullPointerException instead of returning a value. Only
        // the two exact messages below map to METHOD_UNAVAILABLE, compared case-sensitively.
        String message = Objects.requireNonNull(e.getMessage());
        if (message.equals("this model does not support this method!") || message.equals("this version does not support this method!"))
            return EPrinterReturnsSP.METHOD_UNAVAILABLE;
        return EPrinterReturnsSP.GENERIC_ERROR;
    }

    /**
     * Same message test as fromRemoteException but for any Exception; the result comes wrapped in
     * a new SPPrinterException that callers can throw. Here too a null message throws
     * NullPointerException.
     */
    public static SPPrinterException toSpException(Exception e) {
        String message = Objects.requireNonNull(e.getMessage());
        if (message.equals("this model does not support this method!") || message.equals("this version does not support this method!"))
            return new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);

        return new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
    }
}
