/*
 * Passed to the printer service for bitmap printing, it writes each callback's values to the
 * SPPrinter log.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.peripheral.printer.InnerResultCallback;

/**
 * Logging-only printer callback. Every message is labelled printBitmapSP(), and no result reaches
 * the caller.
 */
public final class SunmiBitmapPrintCallback extends InnerResultCallback {
    @Override
    public void onPrintResult(int code, String msg) {
        // The code and text are joined into one line, so a null msg appears as "null".
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPrinter, "printBitmapSP() | onPrintResult()return: " + code + " | " + msg, null);
                }

    @Override
    public void onRaiseException(int code, String msg) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPPrinter, "printBitmapSP() | onRaiseException()return: " + code + " | " + msg, null);
                }

    @Override
    public void onReturnString(String result) {
        // The tag ends with a space because StringLogHelper joins tag and result without a
        // separator.
        StringLogHelper.log("printBitmapSP() | onReturnString()return: ", result, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
    }

    @Override
    public void onRunResult(boolean isSuccess) {
        // The boolean is logged through BooleanLogHelper with the same label as the other
        // callbacks.
        BooleanLogHelper.logMessage("printBitmapSP() | onRunResult()return: ", isSuccess, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
    }
}
