package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import java.util.concurrent.CountDownLatch;

/**
 * Starts printing through the device SDK and waits synchronously for its result.
 */
public final class PrinterStarter {
    public final CountDownLatch latch = new CountDownLatch(1);
    public EPrinterReturnsSP result;

    /**
     * Method that simply starts the SDK printing.
     *
     * @return A {@link SPPrinterException} is thrown in case of error, otherwise an
     * {@link EPrinterReturnsSP} status is returned.
     * @throws SPPrinterException Throws it in case an exception occurs.
     */
    public final EPrinterReturnsSP startPrinting() throws SPPrinterException {
        try {
            /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - StartSP", null);/* *internal log data* */
            /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Starting print...", null);/* *internal log data* */

            CalmezaAPIProxy.getDeviceEngine().getPrinter().startPrint(false, retCode -> {
                switch (retCode) {
                    case -1010 -> result = EPrinterReturnsSP.NO_PRINTER_DETECTED;
                    case -1009 -> result = EPrinterReturnsSP.PRINTING_UNFINISHED;
                    case -1008 -> result = EPrinterReturnsSP.OVERHEATED;
                    case -1005 -> result = EPrinterReturnsSP.WITHOUT_PAPER;
                    case -1004 -> result = EPrinterReturnsSP.BUSY_PRINTER;
                    case 0 -> result = EPrinterReturnsSP.SUCCESS;
                    default -> result = EPrinterReturnsSP.GENERIC_ERROR;
                }
                latch.countDown();
            });

            latch.await();
            /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Result SDK to start print " + result, null);/* *internal log data* */
            /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - StartSP", null);/* *internal log data* */
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - StartSP",
                    new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
            throw new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
        return result;
    }
}
