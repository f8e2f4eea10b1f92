/*
 * Turns each SPIPrinter call into JalteDex printer calls. The setters change the shared textInfo,
 * so font size, alignment, styles and column spacing carry over to every later printStrSP, and
 * alignment also carries over to printBitmapSP. startSP blocks on a new PrinterState until its
 * listener reports the end of the job, then reads the printer status if the job did not end ready.
 * Each caught JalteDexException passes through error(), which logs it and wraps its code. Several
 * calls throw METHOD_UNAVAILABLE without reaching the printer.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.printer.Align;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.printer.TextInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * SPIPrinter over the JalteDex printer. Text and pictures are added to the printer's page with the
 * text settings kept in textInfo (size, alignment, styles); startSP prints the page and waits for
 * the printer's callback. The printer's codes map to EPrinterReturnsSP in fromCode.
 */
public final class WisePrinter implements SPIPrinter {
    /**
     * Handles every page, status, gray level, feed and line-spacing call. No other path to the
     * JalteDex SDK is used.
     */
    public final Printer printer;
    /**
     * Mutable settings shared across calls. The setters write to it, printStrSP sets its text and
     * passes it to addSingleText, printBitmapSP reads its alignment and lineWrapSP reads its font
     * size. Nothing here resets it after a print, so settings last across pages.
     */
    public final TextInfo textInfo;
    public final Context context;

    public WisePrinter(Printer printer, TextInfo textInfo, Context context) {
        this.printer = printer;
        this.textInfo = textInfo;
        this.context = context;
    }

    /**
     * 0 gives ok; paper, temperature and busy codes give their return; 7102 (no printer service)
     * gives SERVICE_UNAVAILABLE; any other code GENERIC_ERROR.
     */
    private static EPrinterReturnsSP fromCode(int code, EPrinterReturnsSP ok) {
        // The same code maps differently depending on the caller's ok value. getStatusSP passes
        // NORMALLY, so a status of 0 reads NORMALLY, while initSP and setGraySP pass SUCCESS.
        // error() passes GENERIC_ERROR, so an exception that carries code 0 still becomes
        // GENERIC_ERROR.
        switch (code) {
            case 0:
                return ok;
            case JalteDexErrorCode.ERR_PRINTER_RUN_OUT_PAPER:
                return EPrinterReturnsSP.WITHOUT_PAPER;
            case JalteDexErrorCode.ERR_PRINTER_TEMPERATURE:
            case JalteDexErrorCode.ERR_SVR_PRINTER_TEMPERATURE:
                return EPrinterReturnsSP.OVERHEATED;
            case JalteDexErrorCode.ERR_SVR_SERVER_BUSY:
                return EPrinterReturnsSP.BUSY_PRINTER;
            case JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED:
                return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
            default:
                return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * Logs the exception text under the method label, then builds the SPPrinterException without
     * throwing it. Callers write "throw error(...)", which makes each catch branch end.
     */
    private static SPPrinterException error(String method, JalteDexException e) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(e.toString()));
        return new SPPrinterException(fromCode(e.errorCode, EPrinterReturnsSP.GENERIC_ERROR));
    }

    @Override
    public EPrinterReturnsSP initSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Init started", null);
        // initPrinter reports through its return code, so there is no exception path here.
        return fromCode(printer.initPrinter(), EPrinterReturnsSP.SUCCESS);
    }

    /**
     * Prints the page and waits up to 60 s for the printer to finish. An error reported by the
     * printer is returned as the printer's status.
     */
    @Override
    public EPrinterReturnsSP startSP() throws SPPrinterException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start started", null);
        // Each run gets a new state and listener, so the wait below only sees the signal for this
        // page.
        PrinterState state = new PrinterState(printer);
        try {
            printer.startPrinting(new Bundle(), new JalteDexPrinterListener(state));
            // await returns false on timeout. After 60 s with no finish signal the page is
            // reported as PRINTING_UNFINISHED rather than as an error.
            if (!state.finished.await(60, TimeUnit.SECONDS)) {
                return EPrinterReturnsSP.PRINTING_UNFINISHED;
            }
        } catch (JalteDexException e) {
            throw error("Start", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling thread can still see the interruption.
            Thread.currentThread().interrupt();
            return EPrinterReturnsSP.PRINTING_UNFINISHED;
        }
        // When the listener finished without setting ready, the printer status is read to explain
        // the failure.
        if (state.ready) {
            return EPrinterReturnsSP.SUCCESS;
        }
        // Example: if status returns 0, fromCode gives NORMALLY, and that becomes PRINTER_FAILED
        // because the printer names no cause. An out-of-paper code gives WITHOUT_PAPER instead.
        // This call can itself throw SPPrinterException.
        EPrinterReturnsSP status = getStatusSP();
        return status == EPrinterReturnsSP.NORMALLY ? EPrinterReturnsSP.PRINTER_FAILED : status;
    }

    @Override
    public EPrinterReturnsSP getStatusSP() throws SPPrinterException {
        try {
            Map<String, Object> status = printer.getPrinterStatus();
            // A missing map or a non-Integer "status" entry gives RESULT_IS_NULL rather than an
            // exception. The check also guarantees that the cast below succeeds.
            if (status == null || !(status.get("status") instanceof Integer)) {
                return EPrinterReturnsSP.RESULT_IS_NULL;
            }
            return fromCode((Integer) status.get("status"), EPrinterReturnsSP.NORMALLY);
        } catch (JalteDexException e) {
            throw error("GetStatus", e);
        }
    }

    @Override
    public EPrinterReturnsSP setGraySP(int level) {
        // The level is not checked here; the printer's return code decides the result.
        return fromCode(printer.setGrayLevel(level), EPrinterReturnsSP.SUCCESS);
    }

    /**
     * The second argument (the charset or size the caller names) is only logged; the size is the
     * one setSizeSP set.
     */
    @Override
    public void printStrSP(String str, String size) throws SPPrinterException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr Param sent by user: message: " + str + " size: " + size, null);
        // Null or empty text is rejected before textInfo is touched, so the previous text stays in
        // place.
        if (str == null || str.isEmpty()) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        // Replaces only the text; size, alignment and styles from earlier setters stay.
        textInfo.setText(str);
        try {
            printer.addSingleText(textInfo);
        } catch (JalteDexException e) {
            throw error("PrintStr", e);
        }
    }

    @Override
    public void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap Param sent by user: " + bitmap, null);
        if (bitmap == null) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            // Pictures follow the alignment that setAlignmentSP last stored in textInfo.
            printer.addPicture(textInfo.getAlign(), bitmap);
        } catch (JalteDexException e) {
            throw error("PrintBitmap", e);
        }
    }

    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP alignment) throws SPPrinterException {
        if (alignment == null) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        // Any value other than CENTER or RIGHT falls through to left alignment.
        textInfo.setAlign(alignment == EPrinterAlignmentSP.CENTER ? Align.PRINT_ALIGN_STYLE_CENTER
                : alignment == EPrinterAlignmentSP.RIGHT ? Align.PRINT_ALIGN_STYLE_RIGHT : Align.PRINT_ALIGN_STYLE_LEFT);
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean enable) throws SPPrinterException {
        // Compared by identity, so a null style or any other constant reaches the
        // INVALID_PARAMETER branch.
        if (style == EPrinterStyleSP.BOLD_STYLE) {
            textInfo.setBold(enable);
        } else if (style == EPrinterStyleSP.ITALIC_STYLE) {
            textInfo.setItalic(enable);
        } else if (style == EPrinterStyleSP.INVERTED_STYLE) {
            // This is the same textInfo flag that invertSP sets, so the later of the two calls
            // wins.
            textInfo.setReverseText(enable);
        } else {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int value) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void stepSP(int pixels) throws SPPrinterException {
        try {
            printer.feedPaper(pixels);
        } catch (JalteDexException e) {
            throw error("Step", e);
        }
    }

    @Override
    public void lineWrapSP(int lines) throws SPPrinterException {
        // Lines become pixels through the current font size. For example, 3 lines at size 24 feed
        // 72 pixels.
        stepSP(lines * textInfo.getFontSize());
    }

    @Override
    public void leftIndentSP(int indent) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setSpaceSP(int wordSpace, int lineSpace) throws SPPrinterException {
        // Word spacing is stored in textInfo for later text, while line spacing goes straight to
        // the printer. If the printer call fails, the column spacing has already changed.
        textInfo.setColumnSpacing(wordSpace);
        try {
            printer.setLineSpacing(lineSpace);
        } catch (JalteDexException e) {
            throw error("SetSpace", e);
        }
    }

    @Override
    public void setSizeSP(int size) throws SPPrinterException {
        // Zero and negative sizes are rejected, and the previous size stays.
        if (size <= 0) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        textInfo.setFontSize(size);
    }

    @Override
    public void doubleWidthSP(boolean enable) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void doubleHeightSP(boolean enable) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void invertSP(boolean enable) {
        // Sets the same flag as the INVERTED_STYLE case of setPrinterStyleSP.
        textInfo.setReverseText(enable);
    }

    @Override
    public int setFontPathSP(String path) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getDotLineSP() throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int cutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void presetCutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getCutModeSP() {
        // Returns -1 instead of throwing, unlike the other cut calls.
        return -1;
    }

    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice device, Handler handler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }
}
