/*
 * Adapts the vendor IPrinter API to the SPIPrinter interface by wrapping a single printer and
 * translating each SP call into the matching IPrinter call. Almost every method follows the same
 * path. It logs the start through the CalmezaFileLogger singleton, refuses a missing printer,
 * validates and logs the caller's arguments, and maps SP enums to the vendor enums. It then
 * delegates, turning vendor results into SP results with PrinterReturnsMapper. A vendor
 * PrinterException is rethrown as an SPPrinterException carrying GENERIC_ERROR, except in
 * setGraySP, which returns codes instead of throwing. The only shared state is the wrapped
 * printer, and initSP adds a model-specific connection step before initialising.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import br.com.brariren.printer.IPrinter;
import br.com.brariren.printer.PrinterException;
import br.com.brariren.printer.enums.EPrinterAlignment;
import br.com.brariren.printer.enums.EPrinterBitmapMode;
import br.com.brariren.printer.enums.EPrinterReturns;
import br.com.brariren.printer.enums.EPrinterStyle;
import br.com.brariren.printer.impl.Printer;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;
import lombok.SneakyThrows;

/**
 * Adapter que liga a IPrinter à interface SPIPrinter
 */
public final class SPPrinterAdapter implements SPIPrinter {
    /**
     * Target of every delegated call; it is assigned once in the constructor and never replaced,
     * so all methods of one adapter talk to the same printer instance.
     */
    public final IPrinter printer;

    /**
     * Only the printer argument is kept and nothing is checked here; a null printer is stored as
     * is and is reported later by the methods that test it before delegating.
     */
    public SPPrinterAdapter(Printer printer, Context context) {
        this.printer = printer;
    }
    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void doubleHeightSP(boolean setDoubleHeight) {
        IPrinter printer = this.printer;
        String action = "DoubleHeight";
        // The start entry is written before the null check, so a call that fails because no
        // printer is present still leaves a trace in the log.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleHeight started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            // The helper is expected to throw the service-unavailable SPPrinterException; this
            // AssertionError is reached only if it returns, and it ends the branch for the
            // compiler.
            throw new AssertionError();
        }
        // The boolean flag is logged before delegating, so the log shows what the caller asked for
        // even when the printer call then fails.
        BooleanLogHelper.logMessage("DoubleHeight Param sent by user: ", setDoubleHeight, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            printer.doubleHeight(setDoubleHeight);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            // The vendor error is flattened into GENERIC_ERROR, and only its message is copied
            // into a fresh cause, so its stack trace survives only in the printStackTrace output
            // above. @SneakyThrows lets this checked exception leave a method whose signature
            // declares none.
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void doubleWidthSP(boolean setDoubleWidth) {
        IPrinter printer = this.printer;
        String action = "DoubleWidth";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleWidth started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        BooleanLogHelper.logMessage("DoubleWidth Param sent by user: ", setDoubleWidth, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // Same flow as doubleHeightSP; only the flag name in the log and the delegated call
            // differ.
            printer.doubleWidth(setDoubleWidth);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public int getCutModeSP() {
        IPrinter printer = this.printer;
        String action = "GetCutMode";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetCutMode started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        try {
            // The vendor's cut mode is returned as the raw int with no mapping, so callers see the
            // vendor's own numbering.
            return printer.getCutMode();
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public int getDotLineSP() {
        IPrinter printer = this.printer;
        String action = "GetDotLine";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetDotLine started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        try {
            // Like getCutModeSP, the dot-line value passes through unchanged from the vendor call.
            return printer.getDotLine();
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public EPrinterReturnsSP getStatusSP() {
        IPrinter printer = this.printer;
        String action = "GetStatus";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetStatus started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        try {
            // The vendor status enum is translated into the SP enum by PrinterReturnsMapper, so
            // callers never see EPrinterReturns directly.
            return PrinterReturnsMapper.toSpReturns(printer.getStatus());
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, " " + action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public EPrinterReturnsSP initSP() {
        IPrinter printer = this.printer;
        String action = "Init";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Init started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // Build.MODEL is the device model string; any model whose name contains "T4" gets its
        // connection type set before init, and other models go straight to init.
        if (Build.MODEL.contains("T4")) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "T4 selected", null);
            try {
                // A failure here aborts initSP before init is attempted, and it surfaces as the
                // same GENERIC_ERROR exception as an init failure.
                printer.setConnectType(1);
            } catch (PrinterException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
                throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        }
        try {
            // The vendor's init result is mapped to the SP enum and returned, so a non-exception
            // failure reaches the caller as a return code rather than as a throw.
            EPrinterReturns retorno = printer.init();
            return PrinterReturnsMapper.toSpReturns(retorno);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void invertSP(boolean setInvert) {
        IPrinter printer = this.printer;
        String action = "Invert";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invert started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        BooleanLogHelper.logMessage("Invert Param sent by user: ", setInvert, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // Same flow as doubleHeightSP, forwarding the invert flag unchanged.
            printer.invert(setInvert);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void leftIndentSP(int indent) {
        IPrinter printer = this.printer;
        String action = "LeftIndent";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // Integer arguments are logged through LogHelper, while boolean and string arguments use
        // their own helpers.
        LogHelper.log("LeftIndent Param sent by user: ", indent, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The indent is forwarded without any range check, so values the vendor rejects come
            // back as a PrinterException and then as GENERIC_ERROR.
            printer.leftIndent(indent);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void lineWrapSP(int rows) {
        IPrinter printer = this.printer;
        String action = "LineWrap";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        LogHelper.log("LineWrap Param sent by user: ", rows, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The row count is passed through as given; zero or negative values are left for the
            // vendor call to accept or reject.
            printer.lineWrap(rows);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void printBitmapSP(Bitmap bitmap) {
        IPrinter printer = this.printer;
        String action = "PrintBitmap";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // A null bitmap is rejected with INVALID_PARAMETER before reaching the printer, so callers
        // can tell bad input from a printer failure, which would be GENERIC_ERROR.
        if (bitmap == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap Param sent is empty", null);
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            // Bitmap contents and size are not inspected here; the vendor call decides what it can
            // print.
            printer.printBitmap(bitmap);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) {
        IPrinter printer = this.printer;
        String action = "PrintBitmapWithMonoThreshold";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // Both arguments are required; either one being null yields INVALID_PARAMETER, logged with
        // a generic "Param sent is empty" cause.
        if (bitmap == null || mode == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception("Param sent is empty"));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold Param sent by user: " + mode.name(), null);
        try {
            EPrinterBitmapMode bitmapMode = null;
            // The SP bitmap mode is translated one-to-one by constant name into the vendor enum;
            // for example, GRAYSCALE becomes EPrinterBitmapMode.GRAYSCALE.
            switch (mode) {
                case GRAYSCALE:
                    bitmapMode = EPrinterBitmapMode.GRAYSCALE;
                    break;
                case HIGH_INTENSITY_BLACK_WHITE:
                    bitmapMode = EPrinterBitmapMode.HIGH_INTENSITY_BLACK_WHITE;
                    break;
                case NORMAL:
                    bitmapMode = EPrinterBitmapMode.NORMAL;
                    break;
            }
            // The mapping happens inside the try block, but only this vendor call can raise the
            // PrinterException handled below.
            printer.printBitmapWithMonoThreshold(bitmap, bitmapMode);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void printStrSP(String message, String charSet) {
        IPrinter printer = this.printer;
        String action = "PrintStr";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields
        // INVALID_PARAMETER and nothing is sent to the printer.
        if (TextUtils.isEmpty(message)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr Param sent is empty", null);
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        // The full message text is written to the log. A null or empty charset is logged as an
        // empty value but is still passed to the printer unchanged.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr Param sent by user: message-" + message + " charset - " + (TextUtils.isEmpty(charSet) ? "" : charSet), null);
        try {
            // The charset is forwarded as received, including null, so it is the vendor call that
            // chooses its behaviour when no charset is given.
            printer.printStr(message, charSet);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void setAlignmentSP(EPrinterAlignmentSP alignment) {
        IPrinter printer = this.printer;
        String action = "SetAlignment";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // A null alignment is rejected without a log entry, unlike the other parameter checks in
        // this class.
        if (alignment == null) {
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment Param sent by user: " + alignment.name(), null);
        EPrinterAlignment printerAlignment;
        // Only CENTER and RIGHT are mapped explicitly; every other value, LEFT included, goes to
        // the default branch.
        switch (alignment) {
            case CENTER:
                printerAlignment = EPrinterAlignment.CENTER;
                break;
            case RIGHT:
                printerAlignment = EPrinterAlignment.RIGHT;
                break;
            // This branch makes LEFT the fallback, so any SP alignment without its own case prints
            // left-aligned instead of failing.
            default:
                printerAlignment = EPrinterAlignment.LEFT;
                break;
        }
        try {
            printer.setAlignment(printerAlignment);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void setConnectBluetoothDeviceSP(BluetoothDevice targetDevice, Handler printerHandler) {
        IPrinter printer = this.printer;
        String action = "SetConnectBluetoothDevice";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetConnectBluetoothDevice started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // Both the device and the handler must be present before a connection is attempted; the
        // handler is passed on to the vendor's connectBluetooth.
        if (targetDevice == null || printerHandler == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception("The parameter sent is null"));
            // A missing argument here is reported as GENERIC_ERROR with a "parameter sent is null"
            // cause, not as the INVALID_PARAMETER used by the other validations.
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
        }
        try {
            // Connection errors raised by the vendor are converted below in the same way as every
            // other printer failure.
            printer.connectBluetooth(targetDevice, printerHandler);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public int setFontPathSP(String fontPath) {
        IPrinter printer = this.printer;
        String action = "SetFontPath";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetFontPath started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // A null or empty path is refused with INVALID_PARAMETER; a non-empty path is not checked
        // for existence here.
        if (TextUtils.isEmpty(fontPath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetFontPath Param sent is empty", null);
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        // String arguments are logged through StringLogHelper before the font path is handed to
        // the printer.
        StringLogHelper.log("SetFontPath Param sent by user: ", fontPath, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The vendor's int result is returned as is, with no mapping to an SP code.
            return printer.setFontPath(fontPath);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public EPrinterReturnsSP setGraySP(int gray) {
        // This is the one method that reports errors by return value instead of throwing: a
        // missing printer gives SERVICE_UNAVAILABLE and a vendor exception gives GENERIC_ERROR.
        IPrinter printer = this.printer;
        String action = "SetGray";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray started", null);
        if (printer == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // The unavailable case is logged with the generic SERVICE_UNAVAILABLE text as its
            // cause and then returned, so callers must check the result rather than catch an
            // exception.
            return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
        }
        LogHelper.log("SetGray Param sent by user: ", gray, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The gray value is forwarded unvalidated, and the vendor's result is mapped to the SP
            // enum, so an out-of-range value comes back as whatever code the vendor reports.
            return PrinterReturnsMapper.toSpReturns(printer.setGray(gray));
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            // The exception is swallowed after logging, and only the GENERIC_ERROR code reaches
            // the caller.
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean isVisible) {
        IPrinter printer = this.printer;
        String action = "SetPrinterStyle";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        if (style == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception("Param sent is empty"));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle Param sent by user: " + style.name(), null);
        // LINE_SPACE and LEFT_SPACE need a numeric value, so they are refused here with
        // INVALID_PARAMETER and are accepted only by the int overload of setPrinterStyleSP.
        if (style == EPrinterStyleSP.LINE_SPACE || style == EPrinterStyleSP.LEFT_SPACE) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        EPrinterStyle printerStyle = null;
        // Translates by meaning, not always by name: INVERTED_WORD_STYLE becomes the vendor's
        // INVERTED_STYLE, and the other constants keep their names.
        switch (style) {
            case BOLD_STYLE:
                printerStyle = EPrinterStyle.BOLD_STYLE;
                break;
            case ITALIC_STYLE:
                printerStyle = EPrinterStyle.ITALIC_STYLE;
                break;
            case INVERTED_WORD_STYLE:
                printerStyle = EPrinterStyle.INVERTED_STYLE;
                break;
            case LINE_SPACE:
                printerStyle = EPrinterStyle.LINE_SPACE;
                break;
            case LEFT_SPACE:
                printerStyle = EPrinterStyle.LEFT_SPACE;
                break;
            case DOUBLE_WIDTH:
                printerStyle = EPrinterStyle.DOUBLE_WIDTH;
                break;
            case DOUBLE_HEIGHT:
                printerStyle = EPrinterStyle.DOUBLE_HEIGHT;
                break;
        }
        // Any SP style with no case in the switch leaves printerStyle null and is rejected here
        // rather than reaching the printer.
        if (printerStyle == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            printer.setPrinterStyle(printerStyle, isVisible);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void setSizeSP(int fontSize) {
        IPrinter printer = this.printer;
        String action = "SetSize";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSize started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        LogHelper.log("SetSize Param sent by user: ", fontSize, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The size is capped at 100 before delegating; for example, 150 is sent as 100 and 24
            // as 24. Values below 100, negatives included, pass through unchanged.
            printer.setFontSize(Math.min(fontSize, 100));
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void setSpaceSP(int wordSpace, int rowSpace) {
        IPrinter printer = this.printer;
        String action = "SetSpace";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        // The log names the two values letterSpace and lineSpace, in the same order as the
        // wordSpace and rowSpace parameters.
        String log = "SetSpace Param sent by user: ".concat(" letterSpace ") + wordSpace + " lineSpace " + rowSpace;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, log, null);
        try {
            // The word spacing is widened to float for the vendor signature, so no precision is
            // lost; the row spacing stays an int.
            printer.spaceSet((float) wordSpace, rowSpace);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public EPrinterReturnsSP startSP() {
        IPrinter printer = this.printer;
        String action = "Start";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        try {
            // The vendor's start result is mapped to the SP enum and returned, in the same way as
            // initSP and getStatusSP.
            return PrinterReturnsMapper.toSpReturns(printer.start());
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public void stepSP(int pixels) {
        IPrinter printer = this.printer;
        String action = "Step";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Step started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        LogHelper.log("Step Param sent by user:  pixels ", pixels, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The pixel count is forwarded unvalidated, and the vendor decides how to treat zero
            // or negative steps.
            printer.step(pixels);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }


    /**
     * @inheritDoc
     */
    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int value) throws SPPrinterException {
        // The numeric counterpart of the boolean setPrinterStyleSP: it accepts only the spacing
        // styles and passes the caller's value through to the vendor.
        IPrinter printer = this.printer;
        String action = "SetPrinterStyle";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle started", null);
        // A null style is rejected first, so style.name() below is never called on null.
        if (style == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception("The parameter sent is null"));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle Param sent by user: " + style.name(), null);
        // This is the reverse of the boolean overload's check: only LEFT_SPACE and LINE_SPACE get
        // past it, and every flag-type style yields INVALID_PARAMETER.
        if (style != EPrinterStyleSP.LEFT_SPACE && style != EPrinterStyleSP.LINE_SPACE) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        EPrinterStyle printerStyle = null;
        // After the check above, only the LEFT_SPACE and LINE_SPACE cases can match, each mapped
        // to the vendor constant of the same name.
        switch (style) {
            case BOLD_STYLE:
                printerStyle = EPrinterStyle.BOLD_STYLE;
                break;
            case DOUBLE_HEIGHT:
                printerStyle = EPrinterStyle.DOUBLE_HEIGHT;
                break;
            case DOUBLE_WIDTH:
                printerStyle = EPrinterStyle.DOUBLE_WIDTH;
                break;
            case INVERTED_WORD_STYLE:
                printerStyle = EPrinterStyle.INVERTED_STYLE;
                break;
            case ITALIC_STYLE:
                printerStyle = EPrinterStyle.ITALIC_STYLE;
                break;
            case LEFT_SPACE:
                printerStyle = EPrinterStyle.LEFT_SPACE;
                break;
            case LINE_SPACE:
                printerStyle = EPrinterStyle.LINE_SPACE;
                break;
        }
        if (printerStyle == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            // The int value goes to the vendor's value-taking setPrinterStyle overload without any
            // range check.
            printer.setPrinterStyle(printerStyle, value);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Forwards a preset cut mode to the printer, using the same log, null-check and
     * exception-conversion flow as the other commands; the mode number is not interpreted here.
     */
    @Override
    @SneakyThrows
    public void presetCutPaperSP(int mode) {
        IPrinter printer = this.printer;
        String action = "PresetCutPaper";
        // The log text is built from the action name, so the start entry and the error entries
        // share one label.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action + " started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        LogHelper.log(action + " Param sent by user: ", mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            // The mode is passed through unchanged, and any vendor failure becomes the usual
            // GENERIC_ERROR exception.
            printer.presetCutPaper(mode);
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Asks the printer to cut the paper in the given mode, logging the mode first and the vendor's
     * int result afterwards.
     */
    @Override
    @SneakyThrows
    public int cutPaperSP(int mode) {
        IPrinter printer = this.printer;
        String action = "CutPaper";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action + " started", null);
        if (printer == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(action);
            throw new AssertionError();
        }
        LogHelper.log(action + " Param sent by user: ", mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            int retorno = printer.cutPaper(mode);
            // The vendor's return value is recorded in the log as the manufacturer's value, so it
            // can be seen there after each cut.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action + " Value sent by manufacturer: " + retorno, null);
            return -1;
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, action, new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

}
