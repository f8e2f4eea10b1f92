/*
 * Sends one string to the device printer, using the font size, alignment and bold flag held in a
 * PrintParams, and turns SDK result codes into SPPrinterException codes. printString first logs
 * the call. It then rejects null or empty text and appends the text through the printer obtained
 * from CalmezaAPIProxy. Last, it checks the returned int. Other exceptions are logged and rethrown
 * as a generic SPPrinterException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import com.dorvovan.oaf.apiv3.device.printer.Printer;

public final class PrinterTextService {

    /**
     * Its fields are read on each printString call, so changes made to this object between calls
     * affect the next print.
     */
    public final PrintParams config;

    public PrinterTextService(PrintParams config) {
        this.config = config;
    }

    public final void printString(String message) throws SPPrinterException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - printStrSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \n" + "message: " + message, null);
            // The font size is converted here only for the log. It is converted again for the SDK
            // call below, so both show the same value only if FontSizeConverter gives the same
            // output for the same input.
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPPrinter,
                    "Printing with attributes: \n" +
                            "message: " + message + "\n" +
                            "fontSize: " + FontSizeConverter.convert(config.fontSize) + "\n" +
                            "alignment: " + config.align + "\n" +
                            "isBold: " + config.bold,
                    null);
            // This check runs after the logs, so a rejected call still records what was sent. A
            // null message is logged as the text "null".
            if (message == null || message.isEmpty()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "message cannot be null to this operation.", null);
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
            Printer deviceEngine = CalmezaAPIProxy.getDeviceEngine().getPrinter();
            PrintParams params = this.config;
            // The SDK reports failure through its int result instead of throwing. Any code other
            // than the three checked below is treated as success and reaches the END log.
            int sdkResult = deviceEngine.appendPrnStr(
                    message,
                    FontSizeConverter.convert(params.fontSize),
                    params.align,
                    params.bold
            );
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Result SDK: " + sdkResult, null);
            // The SDK code -1006, logged as Printer_Wrong_Package, reaches the caller as
            // INVALID_PARAMETER, the same code an empty message gets.
            if (sdkResult == -1006) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Printer_Wrong_Package. Code: " + sdkResult, null);
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
            if (sdkResult == -1002) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr result: Printer_AddPrnStr_Fail. Code: " + sdkResult, null);
                throw new SPPrinterException(EPrinterReturnsSP.PRINTER_FAILED);
            }
            if (sdkResult == -1009) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr result: Printer_UnFinished. Code: " + sdkResult, null);
                throw new SPPrinterException(EPrinterReturnsSP.PRINTING_UNFINISHED);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - printStrSP", null);
        } catch (SPPrinterException e) {
            // Exceptions thrown above land here. Each is matched by its numeric code, logged with
            // the original as cause, and rethrown as a new exception carrying that same code.
            if (e.getCodeError() == EPrinterReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            } else if (e.getCodeError() == EPrinterReturnsSP.PRINTER_FAILED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - operation failed in append printer string", new Exception(e));
                throw new SPPrinterException(EPrinterReturnsSP.PRINTER_FAILED);
            } else if (e.getCodeError() == EPrinterReturnsSP.PRINTING_UNFINISHED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - PRINTING_UNFINISHED", new Exception(e));
                throw new SPPrinterException(EPrinterReturnsSP.PRINTING_UNFINISHED);
            }
        } catch (Exception e) {
            // Anything else lands here, such as a runtime exception from the device proxy or the
            // converter. It is wrapped with the generic error code and the comm manager's generic
            // text, and only the original message string is kept.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - printStrSP", new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
            throw new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
