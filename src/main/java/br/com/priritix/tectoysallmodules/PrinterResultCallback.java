/*
 * Receives result and error callbacks from the Sunmi printer service and only records each one in
 * the file log under the SPPrinter module, tagged as coming from printStrSP(). None of the
 * callbacks change printer state or pass data back to the caller.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.peripheral.printer.InnerResultCallback;

public final class PrinterResultCallback extends InnerResultCallback {

    @Override
    public final void onPrintResult(int i, String str) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "printStrSP() | onPrintResult()return: " + i + " | " + str, null);
    }

    @Override
    public final void onRaiseException(int i, String str) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "printStrSP() | onRaiseException()return: " + i + " | " + str, null);
    }

    @Override
    public final void onReturnString(String str) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "printStrSP() | onReturnString()return: " + str, null);
    }

    @Override
    public final void onRunResult(boolean z) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "printStrSP() | onRunResult()return: " + z, null);
    }
}
