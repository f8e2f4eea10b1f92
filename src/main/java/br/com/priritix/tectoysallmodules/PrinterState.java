package br.com.priritix.tectoysallmodules;

import com.jaltedex.smartpos.printer.Printer;

public final class PrinterState {
    public boolean ready = false;

    /**
     * The printer argument is not stored. Only ready is kept, and it starts false.
     */
    public PrinterState(Printer printer) {
    }
}
