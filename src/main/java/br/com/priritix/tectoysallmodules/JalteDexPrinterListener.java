/*
 * Receives the printer SDK's completion callbacks and records the outcome in the PrinterState
 * passed to the constructor. onError stores false and onFinish stores true, and both count down
 * finished so that a waiting thread can resume.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.jaltedex.smartpos.printer.PrinterListener;

public final class JalteDexPrinterListener implements PrinterListener {

    public final PrinterState printerState;

    public JalteDexPrinterListener(PrinterState printerState) {
        this.printerState = printerState;
    }

    @Override
    public final void onError(final int errorCode) {
        // Logs under the startSP tag with the numeric error code in the exception message.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "startSP", new Exception("Error Code: ".concat(String.valueOf(errorCode))));
        // ready is written before finished is counted down, so a thread released by finished reads
        // the outcome already stored.
        this.printerState.ready = false;
        this.printerState.finished.countDown();
    }

    @Override
    public final void onFinish() {
        this.printerState.ready = true;
        this.printerState.finished.countDown();
    }

    /**
     * Progress reports are ignored and leave printerState untouched.
     */
    @Override
    public final void onReport(int i) {
    }
}
