package br.com.priritix.tectoysallmodules;

import com.sunmi.peripheral.printer.InnerResultCallback;

/**
 * Only onPrintResult has an effect. Each call overwrites owner.status, so the last result wins,
 * and the other callbacks are ignored.
 */
public final class PrintResultCallback extends InnerResultCallback {
    public final PrinterServiceHolder owner;

    public PrintResultCallback(PrinterServiceHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onRunResult(boolean success) {
    }

    @Override
    public void onReturnString(String result) {
    }

    /**
     * Stores the result code of the print job in the owner.
     *
     * @param code   The result code of the printing operation.
     * @param string A string describing the result.
     */
    @Override
    public void onPrintResult(int code, String string) {
        owner.status = code;
    }

    @Override
    public void onRaiseException(int code, String msg) {
    }
}
