package br.com.priritix.tectoysallmodules;

import com.jaltedex.smartpos.printer.Printer;

import java.util.concurrent.CountDownLatch;

public final class PrinterState {
    public boolean ready = false;
    /** Counted down when the printer reports the end of the job, either way. */
    public final CountDownLatch finished = new CountDownLatch(1);

    /**
     * The printer argument is not stored. Only ready, which starts false, and the latch are kept.
     */
    public PrinterState(Printer printer) {
    }
}
