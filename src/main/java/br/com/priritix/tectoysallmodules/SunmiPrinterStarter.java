/*
 * Starts a Sunmi printer after checking its paper state, and blocks the caller until a
 * callback-driven start finishes. The print-buffer exit runs on a single worker thread through
 * exitPrinterBufferWithCallback, with a PrinterCallback that is handed this starter. The calling
 * thread then waits on a one-count latch, and the success flag is read only after that wait ends.
 * Any failure reaches the caller as an SPPrinterException with the generic error code.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.SneakyThrows;

public final class SunmiPrinterStarter {
    public final SunmiPrinterService sunmiPrinter;
    /**
     * A single worker thread, so submitted start tasks run one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read after the latch opens to choose SUCCESS or GENERIC_ERROR; it starts false.
     */
    public boolean success = false;
    /**
     * Starts at one and is never reset. Once it reaches zero, later awaits return at once with
     * whatever success then holds.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    public SunmiPrinterStarter(SunmiPrinterService printer) {
        this.sunmiPrinter = printer;
    }

    /**
     * SneakyThrows lets checked exceptions, such as InterruptedException from the latch wait, pass
     * without a throws clause, though the catch below wraps most of them.
     */
    @SneakyThrows
    public EPrinterReturnsSP startPrinter() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "start started", null);
        if (sunmiPrinter == null){
            PrinterErrorHelper.throwPrinterServiceUnavailable("start");
        }
        try {
            try {
                if (sunmiPrinter == null) {
                    throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.SERVICE_UNAVAILABLE);
                }

                // A printer state of 4 is reported as WITHOUT_PAPER, and in that case no start
                // task is submitted.
                if (sunmiPrinter.updatePrinterState() == 4) {
                    return EPrinterReturnsSP.WITHOUT_PAPER;
                }
            } catch (SPPrinterException | RemoteException e1) {
                throw SunmiPrinterReturnMapper.toSpException(e1);
            }

             // The task passes this starter to PrinterCallback, which gives the callback access to
             // the public success flag and latch.
             Callable<Void> task = () -> {
                try {
                    sunmiPrinter.exitPrinterBufferWithCallback(true, new PrinterCallback(this));
                } catch (Exception ex) {
                    // Counting down before rethrowing keeps the caller's await from blocking
                    // forever when the buffer call itself throws. The rethrown exception is held
                    // in the Future that submit returns, and that Future is not read.
                    latch.countDown();
                    throw ex;
                }
                return null;
            };

            executor.submit(task);
            // Blocks the calling thread until the latch count reaches zero.
            latch.await();

            // With success still false, for example after the task threw, the result is
            // GENERIC_ERROR.
            return success
                ? EPrinterReturnsSP.SUCCESS
                : EPrinterReturnsSP.GENERIC_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "start", new Exception(e.getMessage()));
            // This catch also receives the exception mapped from the paper check, so every failure
            // here is rethrown with the generic code and string. Only the original message is
            // kept.
            throw new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
