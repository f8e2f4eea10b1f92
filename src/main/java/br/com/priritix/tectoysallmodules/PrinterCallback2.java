package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.jaltedex.smartpos.printer.PrinterListener;

public final class PrinterCallback2 implements PrinterListener {

    public final PrinterState printerState;

    public PrinterCallback2(PrinterState printerState) {
        this.printerState = printerState;
    }

    @Override
    public final void onError(final int errorCode) {
        // Logs under the startSP tag with the numeric error code in the exception message.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "startSP", new Exception("Error Code: ".concat(String.valueOf(errorCode))));
        // Cleared before the throw, so the not-ready state is recorded either way.
        this.printerState.ready = false;
        throw null;
    }

    @Override
    public final void onFinish() {
        // Set before the throw below, so the ready state is kept.
        this.printerState.ready = true;
        throw null;
    }

    @Override
    public final void onReport(int i) {
    }
}
