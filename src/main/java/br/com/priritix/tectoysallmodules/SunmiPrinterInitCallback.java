/*
 * Receives the printer service's init callbacks and writes each one to the printer module log,
 * prefixed "initSP". None of them changes state or passes a result back.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.peripheral.printer.InnerResultCallback;

public final class SunmiPrinterInitCallback extends InnerResultCallback {

    @Override
    public final void onRunResult(boolean bool_result) {
        BooleanLogHelper.logMessage("initSP onRunResult: ", bool_result, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
    }

    @Override
    public final void onReturnString(String string_result) {
        StringLogHelper.log("initSP onReturnString: ", string_result, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
    }

    @Override
    public final void onRaiseException(int code, String message) {
        // Errors and print results are only logged with their message and code, so the caller gets
        // no other signal that initialization failed.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter,"initSP onRaiseException: " + message + " code: " + code, null);
    }

    @Override
    public final void onPrintResult(int code, String message) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter,"initSP onPrintResult: " + message + " code: " + code, null);
    }
}
