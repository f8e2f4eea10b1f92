/*
 * Adapts a PAX IPrinter to the SPIPrinter interface: most SP methods log their start and
 * parameters through CalmezaFileLogger, check for a missing printer, then forward to an IPrinter
 * call, clamping or rescaling some values first. Device failures arrive as PrinterDevException.
 * Most methods map its error code to an EPrinterReturnsSP with PrinterErrorMapper and rethrow it
 * as an SPPrinterException through sneakyThrow. startSP and setGraySP return the mapped value
 * instead, cutPaperSP returns a plain int and setFontPathSP uses its own code table. The printer
 * field, fixed at construction, is the only shared state.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;

public final class PrinterAdapter implements SPIPrinter {
    /**
     * Device handle read by every method that talks to the printer. It may be null, so each such
     * method copies it to a local and checks it before any device call. That case is left to
     * PrinterErrorHelper, except in setGraySP, which returns SERVICE_UNAVAILABLE.
     */
    public final IPrinter printer;

    /**
     * Stores the given printer as is, with no null check; a null printer only surfaces when a
     * method is later called.
     */
    public PrinterAdapter(IPrinter printer) {
        this.printer = printer;
    }

    /**
     * Starts printing and turns the device's integer result into an EPrinterReturnsSP through
     * PrinterErrorMapper. Unlike most methods here, a PrinterDevException is not rethrown: its
     * error code goes through the same mapper and is returned, so the caller must inspect the
     * value to detect a failure.
     */
    @Override
    public EPrinterReturnsSP startSP() { // sem parâmetros
        IPrinter mPrinter = printer;
        // The started entry is written before the null check, so even a call on a missing printer
        // leaves a trace in the log.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("Start");
            // Reached only if the helper returns instead of throwing, in which case the caller
            // gets null.
            return null; // Retorna valor para compilar
        }

        try {
            return PrinterErrorMapper.fromErrorCode(mPrinter.start());
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start", new Exception(e.getMessage()));
            return PrinterErrorMapper.fromErrorCode(e.getErrCode());
        }
    }

    /**
     * Feeds blank lines by sending one newline per requested line, each as its own printStr call
     * with a null charset. Zero or a negative count sends nothing; lines = 3 makes three calls of
     * a single newline.
     */
    @Override
    public void lineWrapSP(int lines) { // recebe int lines
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("LineWrap");
            return;
        }

        final int lineValue = lines;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap Param sent by user:  lines: " + lineValue, null);
        // A device failure ends the loop at once, so newlines already sent stay printed and the
        // rest are skipped. The error is rethrown as an SPPrinterException carrying the mapped
        // code.
        for (int i = 0; i < lines; i++) {
            try {
                mPrinter.printStr("\n", null);
            } catch (PrinterDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap", new Exception(e.getMessage()));
                throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
            }
        }
    }

    /**
     * Prints one line of text. typeface goes to IPrinter.printStr as its second argument, which
     * the log calls the charset. message must not be null, because concat is called on it.
     */
    @Override
    public void printStrSP(String message, String typeface) { // recebe message e typeface
        final String messageValue = message;
        final String typefaceValue = typeface;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("PrintStr");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr Param sent by user:  message: " + messageValue + " charset: " + typefaceValue, null);

        // Apenas imprime com concat("\n")
        try {
            // For message "Total" the device receives "Total" followed by a newline, so each call
            // ends its own line without the caller adding a line break.
            mPrinter.printStr(messageValue.concat("\n"), typefaceValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Sets print darkness by rescaling intensity to the device's gray level. A null printer is
     * handled locally rather than through PrinterErrorHelper: the SERVICE_UNAVAILABLE message is
     * logged and SERVICE_UNAVAILABLE is returned. A device failure is also returned as a mapped
     * code instead of thrown.
     */
    @Override
    public EPrinterReturnsSP setGraySP(int intensity) { // recebe int intensity
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray started", null);
        if (mPrinter == null) {
            String errorMessage = EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString();
            Exception exception = new Exception(errorMessage);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray", exception);
            return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray Param sent by user:  intensity: " + intensity, null);

        // Converte a intensidade (0..200) para a faixa 50..500
        int grayLevel = (int) (intensity * 2.25);
        // Both clamps test the raw intensity and overwrite the scaled value before the offset is
        // added. 100 gives (int)225.0 = 225, then 275. 1 gives 2 (2.25 truncated), then 52. 250
        // gives 450, then 500. -10 gives 0, then 50.
        if (intensity > 200) {
            grayLevel = 450;
        }
        if (intensity < 0) {
            grayLevel = 0;
        }
        grayLevel += 50;

        try {
            mPrinter.setGray(grayLevel);
            return EPrinterReturnsSP.SUCCESS;
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray", new Exception(e.getMessage()));
            return PrinterErrorMapper.fromErrorCode(e.getErrCode());
        }
    }

    /**
     * Sets letter spacing (space1) and line spacing (space2), as the log labels them, narrowing
     * both ints to bytes for IPrinter.spaceSet.
     */
    @Override
    public void setSpaceSP(int space1, int space2) { // recebe int space1 e int space2
        final int space1Value = space1;
        final int space2Value = space2;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("SetSpace");
            return;
        }

        String param1 = String.valueOf(space1Value);
        String param2 = String.valueOf(space2Value);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace Param sent by user:  letterSpace: " + param1 + " lineSpace: " + param2, null);

        // Narrowing keeps only the low 8 bits. Only space1 is capped, at 200, so 300 sends the
        // bits of 200 rather than wrapping. space2 has no cap, so 300 wraps to 44 (300 - 256).
        // Values from -128 to -1 pass as is in either case.
        byte space1ByteValue = (byte) space1Value;
        if (space1Value > 200) {
            space1ByteValue = (byte) 200;
        }
        byte space2ByteValue = (byte) space2Value;

        try {
            mPrinter.spaceSet(space1ByteValue, space2ByteValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Turns double-height text on or off; the same flag is passed for both doubleHeight arguments,
     * so the two always match.
     */
    @Override
    public void doubleHeightSP(boolean activate) { // recebe boolean activate
        final boolean activateValue = activate;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleHeight started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("DoubleHeight");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleHeight Param sent by user:  enable: " + activateValue, null);

        try {
            mPrinter.doubleHeight(activateValue, activateValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleHeight", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Turns double-width text on or off; as in doubleHeightSP, one flag feeds both doubleWidth
     * arguments.
     */
    @Override
    public void doubleWidthSP(boolean activate) { // recebe boolean activate
        final boolean activateValue = activate;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleWidth started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("DoubleWidth");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleWidth Param sent by user:  enable: " + activateValue, null);

        try {
            mPrinter.doubleWidth(activateValue, activateValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "DoubleWidth", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Advances the paper by the given amount, which the log records as pixels, passing it to
     * IPrinter.step with no range check.
     */
    @Override
    public void stepSP(int lines) { // recebe int lines (pixels)
        final int pointsValue = lines;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Step started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("Step");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Step Param sent by user:  pixels: " + pointsValue, null);

        try {
            mPrinter.step(pointsValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Step", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Forwards the value to IPrinter.presetCutPaper unchanged. Although the parameter is named
     * lines, the log records it as the mode.
     */
    @Override
    public void presetCutPaperSP(int lines) { // recebe int lines
        final int linesValue = lines;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PresetCutPaper started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("PresetCutPaper");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PresetCutPaper Param sent by user:  mode: " + linesValue, null);

        try {
            mPrinter.presetCutPaper(linesValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PresetCutPaper", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Cuts the paper with the given value, logged as mode, and reports the outcome as a plain int
     * rather than an EPrinterReturnsSP.
     */
    @Override
    public int cutPaperSP(int lines) { // recebe int lines
        final int linesValue = lines;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("CutPaper");
            // Reached only if the helper returns. 0 is neither of the two codes the method
            // otherwise produces.
            return 0;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper Param sent by user:  mode: " + linesValue, null);

        // Retorna -1 quando o corte é feito e -2 em caso de falha
        try {
            mPrinter.cutPaper(linesValue);
            return -1;
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper", new Exception(e.getMessage()));
            // The device error code is not mapped or kept: only its message reaches the log, and
            // every failure becomes the same -2.
            return -2;
        }
    }

    /**
     * Reads the device status and passes the raw status code through PrinterErrorMapper, the same
     * table used for exception error codes. A status and an error with equal numbers therefore
     * yield the same EPrinterReturnsSP. A failure to read the status is thrown, not returned.
     */
    @Override
    public EPrinterReturnsSP getStatusSP() { // sem parâmetros
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetStatus started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("GetStatus");
            return null; // Retorna valor para compilar
        }

        try {
            return PrinterErrorMapper.fromErrorCode(mPrinter.getStatus());
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetStatus", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Returns the device's dot-line value exactly as IPrinter.getDotLine reports it, with no
     * mapping. Read failures are thrown as an SPPrinterException.
     */
    @Override
    public int getDotLineSP() { // sem parâmetros
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetDotLine started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("GetDotLine");
            // Reached only if the helper returns, in which case 0 is returned.
            return 0;
        }

        try {
            return mPrinter.getDotLine();
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetDotLine", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Returns IPrinter.getCutMode's integer unchanged. As in getDotLineSP, 0 comes back only if
     * the null-printer helper returns.
     */
    @Override
    public int getCutModeSP() { // sem parâmetros
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetCutMode started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("GetCutMode");
            return 0;
        }

        try {
            return mPrinter.getCutMode();
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetCutMode", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Turns inverted printing on or off by passing the flag straight to IPrinter.invert.
     */
    @Override
    public void invertSP(boolean invert) { // recebe boolean invert
        final boolean invertValue = invert;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invert started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("Invert");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invert Param sent by user:  invert: " + invertValue, null);

        try {
            mPrinter.invert(invertValue);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invert", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Sets the font file path and returns an int code: SUCCESS's code when the device accepts it,
     * otherwise a code chosen by the switch below. Failures are reported only through this return
     * value and are never thrown.
     */
    @Override
    public int setFontPathSP(String path) { // recebe String path
        final String pathValue = path;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetFontPath started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("SetFontPath");
            return 0;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetFontPath Param sent by user:  fontPath: " + pathValue, null);

        try {
            mPrinter.setFontPath(pathValue);
            return EPrinterReturnsSP.SUCCESS.getCod();
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetFontPath", new Exception(e.getMessage()));
            EPrinterReturnsSP result;
            // Maps the device error code with its own table instead of PrinterErrorMapper. For
            // example, -4 returns FONT_ERROR's code and -98 and 100 both return
            // METHOD_UNAVAILABLE's code. 0 returns SUCCESS's code, and any code not listed, such
            // as 7, returns GENERIC_ERROR's code.
            switch (e.getErrCode()) {
                case -98:
                case 100:
                    result = EPrinterReturnsSP.METHOD_UNAVAILABLE;
                    break;
                case -16:
                    result = EPrinterReturnsSP.PRINTING_UNFINISHED;
                    break;
                case -6:
                    result = EPrinterReturnsSP.CUT_JAM_ERROR;
                    break;
                case -5:
                    result = EPrinterReturnsSP.OPEN_THE_LID;
                    break;
                case -4:
                    result = EPrinterReturnsSP.FONT_ERROR;
                    break;
                case -2:
                    result = EPrinterReturnsSP.ERROR_DATA_PACKAGE_TOO_LONG;
                    break;
                case 0:
                    result = EPrinterReturnsSP.SUCCESS;
                    break;
                case 1:
                    result = EPrinterReturnsSP.BUSY_PRINTER;
                    break;
                case 2:
                    result = EPrinterReturnsSP.WITHOUT_PAPER;
                    break;
                case 3:
                    result = EPrinterReturnsSP.FORMAT_PRINT_ERROR;
                    break;
                case 4:
                    result = EPrinterReturnsSP.ABNORMAL_COMMUNICATION;
                    break;
                case 8:
                    result = EPrinterReturnsSP.OVERHEATED;
                    break;
                case 9:
                    result = EPrinterReturnsSP.VOLTAGE_TO_LOW;
                    break;
                default:
                    result = EPrinterReturnsSP.GENERIC_ERROR;
            }
            return result.getCod();
        }
    }

    /**
     * Always rejects the call with METHOD_UNAVAILABLE as a declared, checked SPPrinterException.
     * It does so before any logging or printer check, so it fails the same way with a null
     * printer.
     */
    @Override
    public void setAlignmentSP(EPrinterAlignmentSP alignment) throws SPPrinterException { // recebe EPrinterAlignmentSP alignment
        // Método não suportado
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Bluetooth connection is not offered here: the call always throws METHOD_UNAVAILABLE without
     * logging or touching the device or the handler.
     */
    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice device, Handler handler) throws SPPrinterException { // recebe BluetoothDevice device e Handler handler
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Sets the left margin, clamping the value before sending it to IPrinter.leftIndent.
     */
    @Override
    public void leftIndentSP(int indent) { // recebe int indent
        final int indentValue = indent;
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("LeftIndent");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent Param sent by user:  value: " + indentValue, null);

        // Limita o recuo à faixa 0..300
        int adjustedIndent = indent > 300 ? 300 : indent;
        // The upper cap is applied first and the lower one here, so 450 becomes 300, -20 becomes 0
        // and 120 passes unchanged.
        adjustedIndent = adjustedIndent < 0 ? 0 : adjustedIndent;

        try {
            mPrinter.leftIndent(adjustedIndent);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Prints a bitmap converted to black and white at a threshold chosen from mode. The
     * null-printer check runs first, so a missing printer takes precedence over a null bitmap or
     * mode. A null bitmap or mode is rejected with INVALID_PARAMETER before any device call.
     */
    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP mode) { // recebe Bitmap bitmap e EPrinterBitmapModeSP mode
        final EPrinterBitmapModeSP modeValue = mode;
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("PrintBitmap");
            return;
        }

        if (bitmap != null && mode != null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold Param sent by user:  ePrinterBitmapModeSP: " + modeValue.name(), null);

            // NORMAL usa limiar 200, HIGH_INTENSITY_BLACK_WHITE usa 255, os demais modos usam 100
            int threshold = mode == EPrinterBitmapModeSP.NORMAL ? 200 : 100;
            // Runs after the NORMAL test, so its 255 is the final value for
            // HIGH_INTENSITY_BLACK_WHITE. For every other mode the earlier result (200 or 100) is
            // kept.
            threshold = mode == EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE ? 255 : threshold;

            try {
                mPrinter.printBitmapWithMonoThreshold(bitmap, threshold);
            } catch (PrinterDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold", new Exception(e.getMessage()));
                throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
            }
        } else {
            Exception exception = new Exception("The parameter sent is null");
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmapWithMonoThreshold", exception);
            throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
        }
    }

    /**
     * Prints the bitmap directly through IPrinter.printBitmap, with no threshold or mode applied.
     */
    @Override
    public void printBitmapSP(Bitmap bitmap) { // recebe Bitmap bitmap
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("PrintBitmap");
            return;
        }

        try {
            mPrinter.printBitmap(bitmap);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Initializes the printer and returns SUCCESS when IPrinter.init completes. Unlike startSP, a
     * device failure here is thrown as an SPPrinterException rather than returned.
     */
    @Override
    public EPrinterReturnsSP initSP() { // sem parâmetros
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Init started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("Init");
            return EPrinterReturnsSP.SUCCESS; // Retorna valor para compilar
        }

        try {
            mPrinter.init();
            return EPrinterReturnsSP.SUCCESS;
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Init", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    /**
     * Applies a numeric style: LINE_SPACE sets line spacing with letter spacing 0, and LEFT_SPACE
     * sets the left indent clamped to 0..300. The printer null check sits inside each handled
     * case, so an unhandled style is rejected with INVALID_PARAMETER even when the printer is
     * missing.
     */
    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int value) { // recebe EPrinterStyleSP style e int value
        final EPrinterStyleSP styleValue = style;
        final int valueInt = value;
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle started", null);

        // An SPPrinterException thrown inside this switch reaches the caller with its own code; any
        // other Exception is rethrown as GENERIC_ERROR, keeping only its message. A null style
        // reaches that catch as a NullPointerException from the switch.
        try {
            switch (styleValue) {
                case LINE_SPACE:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace started", null);
                    if (mPrinter == null) {
                        PrinterErrorHelper.throwPrinterServiceUnavailable("SetSpace");
                        return;
                    }

                    String lineSpaceStr = String.valueOf(valueInt);
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace Param sent by user:  letterSpace: 0 lineSpace: " + lineSpaceStr, null);

                    try {
                        byte letterSpace = 0;
                        // value is narrowed to a byte with no cap, so 300 sends 44 (300 - 256).
                        // Letter spacing is always sent as 0, so this call also sets letter
                        // spacing to 0.
                        byte lineSpace = (byte) valueInt;
                        mPrinter.spaceSet(letterSpace, lineSpace);
                        return;
                    } catch (PrinterDevException e) {
                        e.printStackTrace();
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSpace", new Exception(e.getMessage()));
                        // This SPPrinterException is caught by the outer catch, logged a second
                        // time under SetPrinterStyle and rethrown unchanged because of its type.
                        throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
                    }

                case LEFT_SPACE:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent started", null);
                    if (mPrinter == null) {
                        PrinterErrorHelper.throwPrinterServiceUnavailable("LeftIndent");
                        return;
                    }

                    String leftIndentStr = String.valueOf(valueInt);
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent Param sent by user:  value: " + leftIndentStr, null);

                    try {
                        // Limita o recuo à faixa 0..300
                        int adjustedIndent = value > 300 ? 300 : value;
                        // Clamped the same way as leftIndentSP: 450 goes out as 300 and -20 as 0.
                        adjustedIndent = adjustedIndent < 0 ? 0 : adjustedIndent;
                        mPrinter.leftIndent(adjustedIndent);
                        return;
                    } catch (PrinterDevException e) {
                        e.printStackTrace();
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LeftIndent", new Exception(e.getMessage()));
                        throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
                    }

                // Reached for every style other than the two above, including on/off styles such
                // as DOUBLE_WIDTH, which the boolean overload handles.
                default:
                    // Any other style is rejected here.
                    throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle", new Exception(e.getMessage()));
            throw sneakyThrow(e instanceof SPPrinterException ? e : new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    /**
     * Applies an on/off style. DOUBLE_WIDTH, DOUBLE_HEIGHT and INVERTED_STYLE map to the matching
     * device calls, while BOLD_STYLE, ITALIC_STYLE and INVERTED_WORD_STYLE are refused with
     * METHOD_UNAVAILABLE. Any other style, such as LINE_SPACE, gets INVALID_PARAMETER. style must
     * be non-null, since name() is called on it in the log line before the switch.
     */
    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean enable) { // recebe EPrinterStyleSP style e boolean enable
        final EPrinterStyleSP styleValue = style;
        final boolean enableValue = enable;
        IPrinter mPrinter = printer;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("SetPrinterStyle");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle Param sent by user:  ePrinterStyleSP: " + styleValue.name() + " active: " + enableValue, null);

        // Only PrinterDevException is caught below, so the SPPrinterExceptions thrown inside the
        // switch reach the caller unchanged and without a log entry.
        try {
            switch (styleValue) {
                case DOUBLE_WIDTH:
                    mPrinter.doubleWidth(enableValue, enableValue);
                    return;

                case DOUBLE_HEIGHT:
                    mPrinter.doubleHeight(enableValue, enableValue);
                    return;

                case INVERTED_STYLE:
                    mPrinter.invert(enableValue);
                    return;

                case BOLD_STYLE:
                case ITALIC_STYLE:
                case INVERTED_WORD_STYLE:
                    throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE));

                default:
                    throw sneakyThrow(new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER));
            }
        } catch (PrinterDevException e) {
            e.printStackTrace();
            EPrinterReturnsSP errorCode = PrinterErrorMapper.fromErrorCode(e.getErrCode());
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(errorCode));
        }
    }

    /**
     * Sets the print size, capped above at 100 with no lower bound: 150 is sent as 100, 40 as 40
     * and -5 as -5.
     */
    @Override
    public void setSizeSP(int size) { // recebe int size
        final int sizeValue = size;
        IPrinter mPrinter = printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSize started", null);
        if (mPrinter == null) {
            PrinterErrorHelper.throwPrinterServiceUnavailable("SetSize");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSize Param sent by user:  value: " + sizeValue, null);

        // Limita o tamanho a no máximo 100
        int sizeAdjusted = Math.min(sizeValue, 100);

        try {
            mPrinter.setPrinterSize(sizeAdjusted);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetSize", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPrinterException(PrinterErrorMapper.fromErrorCode(e.getErrCode())));
        }
    }

    // Lança a exceção sem exigir que o método a declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked SPPrinterException can
        // leave methods that declare no checked exception. The cast is erased, so nothing is
        // converted at run time. The method never returns normally; callers write throw
        // sneakyThrow(...) so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
