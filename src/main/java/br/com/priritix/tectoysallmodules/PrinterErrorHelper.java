/*
 * Logs a service-unavailable error to the SPPrinter log, then throws SPPrinterException through a
 * generic helper, so the method needs no throws clause.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPPrinterException;

public abstract class PrinterErrorHelper {

    /**
     * The try catches the exception it has just thrown and hands it to sneakyThrow. Callers get
     * the SPPrinterException itself, and the call never returns.
     */
    public static void throwPrinterServiceUnavailable(String logMessage) {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, logMessage, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            EGenericsReturnsSP codigoRet = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
            throw new SPPrinterException(codigoRet.getCode(), codigoRet.getRetString(), new Exception(codigoRet.getRetString()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it in the method signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves this cast unchecked at run time, so any Throwable passes through. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
