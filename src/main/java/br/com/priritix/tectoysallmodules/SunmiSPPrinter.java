/*
 * Adapts a Sunmi printer to the SPIPrinter interface: printerOpt serves only setGraySP, and
 * service serves every other call that reaches the hardware. Most methods follow one path: log the
 * start through CalmezaFileLogger, call PrinterErrorHelper when service is null, log the argument,
 * make one remote call, and turn a RemoteException into an SPPrinterException raised unchecked
 * through sneakyThrow. The shared SunmiServices ready flag is set by initSP and read by setGraySP,
 * printStrSP and printBitmapSP, so initSP must run before those three do any work. Several
 * interface methods throw METHOD_UNAVAILABLE or return fixed values without touching the printer.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class SunmiSPPrinter implements SPIPrinter {

    /**
     * Remote printing service behind every hardware call except setGraySP; each method that uses
     * it directly checks it for null first, while startSP only passes it on.
     */
    public final SunmiPrinterService service;
    /**
     * Used only by setGraySP to set the gray level.
     */
    public final PrinterOptV2 printerOpt;

    public SunmiSPPrinter(PrinterOptV2 printerOpt, SunmiPrinterService service, Context context) {
        this.service = service;
        this.printerOpt = printerOpt;
    }

    /**
     * Returns a status rather than throwing: PRINTER_START_ERR before initSP has set ready,
     * SERVICE_UNAVAILABLE when SunmiServices reports the service unavailable, otherwise the mapped
     * result of setGrayLevel. The not-ready path returns without writing a log entry, unlike the
     * unavailable path.
     */
    @Override
    public EPrinterReturnsSP setGraySP(int intensity) {
        String method = "SetGray";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (!SunmiServices.getInstance().ready) {
            return EPrinterReturnsSP.PRINTER_START_ERR;
        }
        if (!SunmiServices.getInstance().available) {
            EPrinterReturnsSP unavailable = EPrinterReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(unavailable.getRetString()));
            return unavailable;
        }
        LogHelper.log(method + " Param sent by user: intensity: ", intensity, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);

        // Base level 70, plus 5 for each started step of 15 (nothing below 15, a fixed 60 from 200 up)
        int level = 0;
        int progress = 0;
        // The loop runs once per started 15, so progress is 5 times ceil(intensity/15): intensity
        // 14 gives 5 and 30 gives 10, while 0 or a negative value skips the loop and leaves 0.
        for (int i = 0; i < intensity; i += 15) {
            progress += 5;
        }

        // Progress is used only from 15 up, and 70 is added when sending: 14 sends 70, 15 sends
        // 75, 30 sends 80, and any value of 200 or more sends 130.
        if (intensity >= 15) {
            if (intensity >= 200) {
                level = 60;
            } else {
                level = progress;
            }
        }

        try {
            // The int returned by setGrayLevel is translated into an EPrinterReturnsSP by
            // SunmiPrinterReturnMapper.fromCode.
            return SunmiPrinterReturnMapper.fromCode(printerOpt.setGrayLevel(70 + level));
        } catch (RemoteException remoteException) {
            // A remote failure is logged and mapped to a return value instead of being thrown,
            // unlike the setters below.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            return SunmiPrinterReturnMapper.fromRemoteException(remoteException);
        }
    }

    /**
     * Forwards the path as the font name with no callback, so success only means the remote call
     * did not throw; the returned int is SUCCESS's code.
     */
    @Override
    public int setFontPathSP(String fontPath) {
        String method = "setFontPath";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        StringLogHelper.log(method + " Param sent by user: fontPath: ", fontPath, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            service.setFontName(fontPath, null);
            return EPrinterReturnsSP.SUCCESS.getCod();
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            // A RemoteException becomes an SPPrinterException carrying the generic error code and
            // text, with the remote message kept as the cause; sneakyThrow lets this checked
            // exception leave a method whose signature does not declare it. The same conversion
            // recurs in most methods below.
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Caps the size at 100 before sending, so 150 is sent as 100 and 24 as 24; there is no lower
     * bound, and the log records the value as given.
     */
    @Override
    public void setSizeSP(int size) {
        String method = "setSize";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        LogHelper.log(method + " Param sent by user: value: ", size, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            service.setFontSize(Math.min(size, 100), null);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Passes the line count to the service unchanged, with no callback.
     */
    @Override
    public void lineWrapSP(int lines) {
        String method = "lineWrap";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        LogHelper.log(method + " Param sent by user: lines: ", lines, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        try {
            service.lineWrap(lines, null);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Unsupported here: always throws METHOD_UNAVAILABLE as a checked exception and never touches
     * the printer.
     */
    @Override
    public void stepSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP alignment) {
        String method = "setAlignment";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }

        // The null check must come before the parameter log because that log calls
        // alignment.name(); a null alignment raises INVALID_PARAMETER rather than the generic
        // error.
        if (alignment == null) {
            throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " Param sent by user: ePrinterAlignmentSP: " + alignment.name(), null);
        try {
            service.setAlignment(alignment.getAlignment(), null);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Unsupported here: always throws METHOD_UNAVAILABLE.
     */
    @Override
    public void presetCutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns a fixed 0 without querying the printer.
     */
    @Override
    public int getCutModeSP() {
        return 0;
    }

    /**
     * Returns -1 for every mode and sends nothing to the printer.
     */
    @Override
    public int cutPaperSP(int mode) {
        return -1;
    }

    /**
     * Unsupported here: always throws METHOD_UNAVAILABLE.
     */
    @Override
    public void setSpaceSP(int wordSpace, int lineSpace) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void doubleWidthSP(boolean enabled) {
        String method = "DoubleWidth";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        BooleanLogHelper.logMessage(method + " Param sent by user: value: ", enabled, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);

        // Style switches send 1 for on and 2 for off, the same encoding used by doubleHeightSP,
        // invertSP and the boolean setPrinterStyleSP; code 1000 is also what that overload sends
        // for DOUBLE_WIDTH.
        int state = enabled ? 1 : 2;
        try {
            // 1000: double-width style
            service.setPrinterStyle(1000, state);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Unsupported here: always throws METHOD_UNAVAILABLE.
     */
    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice bluetoothDevice, Handler handler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Has no ready check, so it queries the service even before initSP; the state from
     * updatePrinterState is translated by SunmiPrinterReturnMapper.fromCode.
     */
    @Override
    public EPrinterReturnsSP getStatusSP() {
        String method = "getStatus";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        try {
            int status = service.updatePrinterState();
            return SunmiPrinterReturnMapper.fromCode(status);
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    /**
     * Handles only LEFT_SPACE and LINE_SPACE and passes value unclamped, whereas leftIndentSP
     * clamps the same 2004 setting to 0..300.
     */
    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int value) {
        String method = "setPrinterStyle";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        try {
            switch (style) {
                case LEFT_SPACE:
                    // 2004: left distance
                    service.setPrinterStyle(2004, value);
                    return;
                case LINE_SPACE:
                    // 2003: line spacing
                    service.setPrinterStyle(2003, value);
                    return;
                default:
                    // This INVALID_PARAMETER is caught by the catch below and rethrown as the
                    // generic error, so callers see GENERIC_ERROR for any other style.
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
        } catch (RemoteException | SPPrinterException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Maps six boolean styles to Sunmi style codes and sends 1 when enabled, 2 when disabled; for
     * example BOLD_STYLE with false sends 1002 and 2.
     */
    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean enabled) {
        String method = "setPrinterStyle";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " Param sent by user: ePrinterStyleSP: " + style.name(), null);
        try {
            // Sunmi printer style codes
            int cmd;
            switch (style) {
                case BOLD_STYLE:
                    cmd = 1002;
                    break;
                case INVERTED_STYLE:
                    cmd = 1004;
                    break;
                case INVERTED_WORD_STYLE:
                    cmd = 1007;
                    break;
                case ITALIC_STYLE:
                    cmd = 1006;
                    break;
                case DOUBLE_HEIGHT:
                    cmd = 1001;
                    break;
                case DOUBLE_WIDTH:
                    cmd = 1000;
                    break;
                default:
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }

            service.setPrinterStyle(cmd, enabled ? 1 : 2);
        } catch (RemoteException | SPPrinterException remoteException) {
            // Unlike the value overload, failures here go through
            // SunmiPrinterReturnMapper.toSpException with no log entry or stack trace, and that
            // includes the INVALID_PARAMETER raised for unsupported styles.
            throw sneakyThrow(SunmiPrinterReturnMapper.toSpException(remoteException));
        }
    }

    @Override
    public void invertSP(boolean invert) {
        String method = "invert";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        BooleanLogHelper.logMessage(method + " Param sent by user: invert: ", invert, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);
        // Sends the same code as INVERTED_STYLE in setPrinterStyleSP, with 1 for inverted and 2
        // for normal.
        int state = invert ? 1 : 2;
        try {
            // 1004: inverted style
            service.setPrinterStyle(1004, state);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    @Override
    public void leftIndentSP(int distance) {
        String method = "leftIndent";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        LogHelper.log(method + " Param sent by user: value: ", distance, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);

        // Clamping happens after logging, so the log shows the raw value: 450 is sent as 300 and
        // -5 as 0.
        if (distance > 300) distance = 300;
        if (distance < 0) distance = 0;

        try {
            // 2004: left distance
            service.setPrinterStyle(2004, distance);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    @Override
    public void doubleHeightSP(boolean doubleHeight) {
        String method = "DoubleHeight";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        BooleanLogHelper.logMessage(method + " Param sent by user: value: ", doubleHeight, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);

        // Code 1001 matches DOUBLE_HEIGHT in setPrinterStyleSP; true sends 1 and false sends 2.
        int state = doubleHeight ? 1 : 2;
        try {
            // 1001: double-height style
            service.setPrinterStyle(1001, state);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Unsupported here: always throws METHOD_UNAVAILABLE.
     */
    @Override
    public int getDotLineSP() throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Delegates to a new SunmiPrinterStarter on each call, without the null check or start log
     * that the other methods make.
     */
    @Override
    public EPrinterReturnsSP startSP() {
        return new SunmiPrinterStarter(service).startPrinter();
    }

    /**
     * Must run before printStrSP, printBitmapSP and setGraySP can do anything, since it sets the
     * shared ready flag those methods check.
     */
    @Override
    public EPrinterReturnsSP initSP() {
        String method = "initSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        // The flag is set before the remote calls, so it is already true if printerInit or
        // enterPrinterBuffer throws.
        SunmiServices.getInstance().ready = true;
        try {
            SunmiPrinterInitCallback spCallback = new SunmiPrinterInitCallback();
            // SUCCESS is returned as soon as both calls are made; the init outcome is delivered to
            // SunmiPrinterInitCallback and is not waited for here.
            service.printerInit(spCallback);
            service.enterPrinterBuffer(true);
            return EPrinterReturnsSP.SUCCESS;
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    @Override
    public void printStrSP(String data, String encoding) {
        String method = "printStr";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        // Before initSP the call is only logged and returns without printing or throwing, whereas
        // empty data throws INVALID_PARAMETER.
        if (!SunmiServices.getInstance().ready) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method,
                    new SPPrinterException(EPrinterReturnsSP.PRINTER_START_ERR));
            return;
        }
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        if (TextUtils.isEmpty(data)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception("The parameter sent is null"));
            throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
        }
        StringLogHelper.log(method + " Param sent by user: message: ", data, CalmezaFileLogger.getInstance(), EModuleLogger.SPPrinter, null);

        try {
            // A newline is appended so each call ends its own line: "Total" is sent followed by a
            // line break. The print result goes to PrinterResultCallback.
            service.printText(data + "\n", new PrinterResultCallback());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    @Override
    public void printBitmapSP(Bitmap bitmap) {
        String method = "printBitmap";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }
        // Uses the same not-ready rule as printStrSP: the call is logged and returns silently.
        if (!SunmiServices.getInstance().ready) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method,
                    new SPPrinterException(EPrinterReturnsSP.PRINTER_START_ERR));
            return;
        }

        if (bitmap == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception("The parameter sent is null"));
            // A null bitmap takes the INVALID_PARAMETER code and text from the generic and
            // comm-manager enums, not the EPrinterReturnsSP constant that printStrSP uses.
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                    ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                    new Exception("The parameter sent is null")));
        }

        try {
            // The bitmap result goes to SunmiBitmapPrintCallback, and a line break is sent after
            // the image.
            service.printBitmap(bitmap, new SunmiBitmapPrintCallback());
            service.printText("\n", null);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    /**
     * Does not read the ready flag, unlike printBitmapSP, so it sends to the service even before
     * initSP.
     */
    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP ePrinterBitmapModeSP) {
        String method = "printBitmapWithMonoThreshold";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method + " started", null);
        if (service == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable(method);
        }

        if (bitmap == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception("The parameter sent is null"));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                    ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                    new Exception("The parameter sent is null")));
        }

        // By this point bitmap is non-null, so the log always reports Bitmap: true.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method +
                " Param sent by user: EPrinterBitmapModeSP: " + ePrinterBitmapModeSP.name() + "\nBitmap: " + true, null);
        try {
            // No callback is passed, so only a RemoteException signals failure here; a line break
            // follows the image, as in printBitmapSP.
            service.printBitmapCustom(bitmap, ePrinterBitmapModeSP.getMode(), null);
            service.printText("\n", null);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, method, new Exception(remoteException.getMessage()));
            throw sneakyThrow(new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(remoteException.getMessage())));
        }
    }

    // Throws a checked exception from methods whose interface signature does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler demands no throws
        // clause, and the erased cast lets the original checked exception pass through unchanged.
        // The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
