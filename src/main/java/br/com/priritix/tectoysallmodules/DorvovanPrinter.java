/*
 * Implements the SP printer interface on a Dorvovan device, fetching the printer from
 * CalmezaAPIProxy's device engine on every call. Bitmap, gray level, letter spacing, paper feed,
 * invert, init and status calls go straight to that printer and translate Dorvovan result codes
 * into EPrinterReturnsSP values. Font size, bold and alignment only update the shared PrintParams
 * in state, which printStrSP hands to a new PrinterTextService, so those setters must run before
 * the text they should shape. Unsupported operations throw METHOD_UNAVAILABLE, and most supported
 * ones bracket their work with [START] and [END] log lines.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.printer.GrayLevelEnum;

/**
 * This class execute all print methods in Dorvovan SPI.
 *
 */
public final class DorvovanPrinter implements SPIPrinter {

    /**
     * Text style shared across calls: setSizeSP, setPrinterStyleSP and setAlignmentSP write it,
     * and printStrSP passes it on. A style set once therefore persists for every later string
     * until it is changed, and this object stays the same for the adapter's lifetime.
     */
    public final PrintParams state = new PrintParams();

    @Override
    public void printStrSP(String text, String charset) throws SPPrinterException {
        // A fresh service is built on each call, but over the shared state, so it prints with
        // whatever size, bold and alignment the setters last recorded.
        PrinterTextService service = new PrinterTextService(state);
        service.printString(text);
    }

    @Override
    public int getDotLineSP() throws SPPrinterException {
        // Operations with no Dorvovan mapping throw instead of returning a code, so callers must
        // catch SPPrinterException for them.
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void stepSP(int pixels) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice bluetoothDevice, Handler handler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void leftIndentSP(int indent) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void presetCutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - printBitmap", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nBitmap: " + bitmap, null);
            // A null bitmap is rejected before the device is touched and reaches the caller as
            // INVALID_PARAMETER through the first catch below.
            if (bitmap == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Bitmap cannot be null to this operation.", null);
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            } else {
                // The image is always centred, whatever alignment is stored in state.
                int success = CalmezaAPIProxy.getDeviceEngine().getPrinter().appendImage(bitmap, AlignEnum.CENTER);
                // Only the return code -1003 counts as failure here; any other value is treated as
                // a successful append.
                if (success == -1003) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Error in appending image", null);
                    throw new SPPrinterException(EPrinterReturnsSP.PRINTER_FAILED);
                }
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - Success PrintBitmap", null);
        } catch (SPPrinterException e) {
            // This handler comes before the generic one so that the codes raised above keep their
            // meaning. It logs, then rethrows a fresh exception carrying the same code, either
            // PRINTER_FAILED or INVALID_PARAMETER.
            if (e.getCodeError() == EPrinterReturnsSP.PRINTER_FAILED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - Operation failed.", new Exception(e));
                throw new SPPrinterException(EPrinterReturnsSP.PRINTER_FAILED);
            } else if (e.getCodeError() == EPrinterReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - Invalid parameter to this operation.", new Exception(e));
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
        } catch (Exception e) {
            // Anything else, such as a runtime failure from the device engine, is logged with only
            // its message kept and is reported as GENERIC_ERROR.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - Error in execute dorvovan method", new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
        }

    }

    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP ePrinterBitmapModeSP) throws SPPrinterException {

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - printBitmapWithMonoThresholdSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nbitmap: " + bitmap + "\nePrinterBitmapModeSP: " + ePrinterBitmapModeSP, null);

            if (bitmap == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Bitmap cannot be null", null);
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }

            GrayLevelEnum grayLevelSelected;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "set printer bitmap mode...", null);

            // The mode picks the gray level: NORMAL gives LEVEL_2, GRAYSCALE gives LEVEL_0 and
            // HIGH_INTENSITY_BLACK_WHITE gives LEVEL_4. A null mode makes this switch throw
            // NullPointerException, which the generic catch turns into GENERIC_ERROR rather than
            // INVALID_PARAMETER.
            switch (ePrinterBitmapModeSP) {
                case NORMAL: {
                    grayLevelSelected = GrayLevelEnum.LEVEL_2;
                    break;
                }

                case GRAYSCALE: {
                    grayLevelSelected = GrayLevelEnum.LEVEL_0;
                    break;
                }

                case HIGH_INTENSITY_BLACK_WHITE: {
                    grayLevelSelected = GrayLevelEnum.LEVEL_4;
                    break;
                }

                // Any other mode constant is rejected before the printer's gray level is changed.
                default:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invalid enum set in bitmap mode", null);
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Gray level set: " + grayLevelSelected, null);


            // The gray level is sent before the image is appended, so if setGray throws, no image
            // is queued.
            CalmezaAPIProxy.getDeviceEngine().getPrinter().setGray(grayLevelSelected);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Appending image...", null);
            CalmezaAPIProxy.getDeviceEngine().getPrinter().appendImage(bitmap, AlignEnum.CENTER);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Image set", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - printBitmapWithMonoThresholdSP", null);

        } catch (SPPrinterException e) {
            // Inside the try, only the invalid-input paths throw SPPrinterException, so every such
            // exception is reported as INVALID_PARAMETER.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - Invalid parameter set to this operation.", new Exception(e));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);

        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - printBitmapWithMonoThresholdSP. Error in operation", new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
        }
    }

    @Override
    public void setSpaceSP(int letterSpace, int lineSpace) {

        // There is no try block here, so a runtime failure from the device engine reaches the
        // caller unwrapped; this method declares no SPPrinterException.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - setSpaceSP", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nletterSpace: " + letterSpace + "\nlineSpace: " + lineSpace, null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Set letter spacing..." + letterSpace, null);
        // Only letterSpace is sent to the printer; lineSpace appears only in the log.
        CalmezaAPIProxy.getDeviceEngine().getPrinter().setLetterSpacing(letterSpace);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - setSpaceSP", null);
    }

    @Override
    public EPrinterReturnsSP initSP() throws SPPrinterException {
        EPrinterReturnsSP retInitSP;

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - initSP", null);
            // Initialises the engine's printer; its integer result is translated below, and any
            // exception is rethrown as a generic SPPrinterException.
            int dorvovanInitPrinterResult = CalmezaAPIProxy.getDeviceEngine().getPrinter().initPrinter();
            // Maps the dorvovan init result code to the SP return
            switch (dorvovanInitPrinterResult) {
                // For example, a result of -1004 returns BUSY_PRINTER and 0 returns SUCCESS. Codes
                // not listed fall to GENERIC_ERROR, which is returned, not thrown. The table
                // matches getStatusSP except that 0 maps to SUCCESS here and to NORMALLY there, so
                // keep the two in step when adding codes.
                case -1005: {
                    retInitSP = EPrinterReturnsSP.WITHOUT_PAPER;
                    break;
                }

                case -1004: {
                    retInitSP = EPrinterReturnsSP.BUSY_PRINTER;
                    break;
                }

                case 0: {
                    retInitSP = EPrinterReturnsSP.SUCCESS;
                    break;
                }

                case -1010: {
                    retInitSP = EPrinterReturnsSP.NO_PRINTER_DETECTED;
                    break;
                }

                case -1009: {
                    retInitSP = EPrinterReturnsSP.PRINTING_UNFINISHED;
                    break;
                }

                case -1008: {
                    retInitSP = EPrinterReturnsSP.OVERHEATED;
                    break;
                }

                default: {
                    retInitSP = EPrinterReturnsSP.GENERIC_ERROR;
                    break;
                }
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Result to init: " + retInitSP, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - initSP", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "ERROR EXCEPTION IN INIT PRINTER", new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
            // This keeps the generic code and carries the original message as the cause of the
            // thrown exception.
            throw new SPPrinterException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

        return retInitSP;
    }

    @Override
    public EPrinterReturnsSP startSP() throws SPPrinterException {
        // A new starter is created on each call, and its result is returned unchanged.
        PrinterStarter starter = new PrinterStarter();
        return starter.startPrinting();
    }

    @Override
    public void lineWrapSP(int lines) throws SPPrinterException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - lineWrapSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nlines: " + lines, null);
            // Feeds the given number of lines directly; a failure keeps only its message in the
            // log and surfaces as GENERIC_ERROR.
            CalmezaAPIProxy.getDeviceEngine().getPrinter().feedPaper(lines);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - lineWrapSP", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - lineWrapSP", new Exception(e.getMessage()));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
        }

    }

    @Override
    public void setSizeSP(int size) {

        // An alias of the shared state; the chosen level is stored there and is applied only when
        // printStrSP next prints.
        PrintParams localPrinterSP = state;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - setSizeSP", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nsize: " + size, null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Choosing font size to " + size, null);

        // Maps the SP font size to a dorvovan font size level

        int dorvovanSelectedFontSize;

        // The thresholds map the SP size to levels 1 to 4: up to 16 gives 1, 17 to 20 gives 2, 21
        // to 24 gives 3, and anything larger gives 4. For example, size 18 gives 2, logged as
        // NORMAL; zero or a negative size gives 1.
        if (size <= 16) {
            dorvovanSelectedFontSize = 1;
        } else if (size <= 20) {
            dorvovanSelectedFontSize = 2;
        } else if (size <= 24) {
            dorvovanSelectedFontSize = 3;
        } else {
            dorvovanSelectedFontSize = 4;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "font size selected: " +
                (dorvovanSelectedFontSize == 1 ? "SMALL" :
                        dorvovanSelectedFontSize == 2 ? "NORMAL" :
                                dorvovanSelectedFontSize == 3 ? "LARGE" :
                                        dorvovanSelectedFontSize == 4 ? "X_LARGE" : "null"), null);


        // These two log lines run before the assignment below, so they record the previous font
        // size, not the one just chosen.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "FONT SIZE SET IN PRINTER TEXT STYLE: " + FontSizeConverter.convert(localPrinterSP.fontSize), null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - setSizeSP" + FontSizeConverter.convert(localPrinterSP.fontSize), null);
        localPrinterSP.fontSize = dorvovanSelectedFontSize;
    }

    @Override
    public EPrinterReturnsSP setGraySP(int pintensidade) {

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - setGraySP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nintensity: " + pintensidade, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Calculating intensity to set in dorvovan", null);
            //pintensidade / 40 converte a intensidade da SP para os níveis da dorvovan,
            //LEVEL_0 até LEVEL_4
            int dorvovanGrayLevelSelected = pintensidade / 40;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Gray level set " + dorvovanGrayLevelSelected, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Choosing intensity to set in dorvovan...", null);
            GrayLevelEnum grayLevelSelected;

            // Integer division buckets the intensity: 0 to 39 gives LEVEL_0, 40 to 79 LEVEL_1, 80
            // to 119 LEVEL_2, 120 to 159 LEVEL_3, and 160 or more LEVEL_4. For example, 100 / 40 =
            // 2 gives LEVEL_2, and a negative input such as -50 gives -1, which falls into
            // LEVEL_0.
            if (dorvovanGrayLevelSelected <= 0) {
                grayLevelSelected = GrayLevelEnum.LEVEL_0;
            } else if (dorvovanGrayLevelSelected == 1) {
                grayLevelSelected = GrayLevelEnum.LEVEL_1;
            } else if (dorvovanGrayLevelSelected == 2) {
                grayLevelSelected = GrayLevelEnum.LEVEL_2;
            } else if (dorvovanGrayLevelSelected == 3) {
                grayLevelSelected = GrayLevelEnum.LEVEL_3;
            } else {
                grayLevelSelected = GrayLevelEnum.LEVEL_4;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Intensity to set in dorvovan is: " + dorvovanGrayLevelSelected, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Set gray level: " + dorvovanGrayLevelSelected, null);
            CalmezaAPIProxy.getDeviceEngine().getPrinter().setGray(grayLevelSelected);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Gray level set " + grayLevelSelected, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - setGraySP", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - setGraySP", new Exception(e.getMessage()));
            // Failures are returned as GENERIC_ERROR rather than thrown, since this method
            // declares no exception.
            return EPrinterReturnsSP.GENERIC_ERROR;
        }

        return EPrinterReturnsSP.SUCCESS;
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, boolean bflag) throws SPPrinterException {

        PrintParams localPrinterSP = state;
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - setPrinterStyleSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \nePrinterStyleSP: " + ePrinterStyleSP, null);


            // A null style is rejected explicitly because switching on a null enum would throw
            // NullPointerException, which the catch below does not handle.
            if (ePrinterStyleSP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invalid ePrinterStyleSP to set.", null);
                throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
            // Only BOLD_STYLE is recorded, through the bold flag; any other style leaves state
            // unchanged and the method returns normally.
            switch (ePrinterStyleSP) {
                case BOLD_STYLE:
                    localPrinterSP.bold = bflag;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Printer style stats: " +
                    "\nisBold: " + localPrinterSP.bold +
                    "\nAlignment: " + localPrinterSP.align +
                    "\nfontSize: " + FontSizeConverter.convert(localPrinterSP.fontSize), null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - setPrinterStyleSP", null);
        } catch (SPPrinterException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - INVALID PARAMETER", new Exception(e));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP alignmentsp) throws SPPrinterException {

        PrintParams localPrinterSP = state;
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - setAlignmentSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: ePrinterAlignmentSP: " + alignmentsp, null);
            AlignEnum dorvovanAlignmentSelected;

            // A null alignment makes this switch throw NullPointerException, which escapes because
            // only SPPrinterException is caught.
            switch (alignmentsp) {
                case CENTER: {
                    dorvovanAlignmentSelected = AlignEnum.CENTER;
                    break;
                }

                case RIGHT: {
                    dorvovanAlignmentSelected = AlignEnum.RIGHT;
                    break;
                }

                case LEFT: {
                    dorvovanAlignmentSelected = AlignEnum.LEFT;
                    break;
                }

                default: {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Invalid alignment set.", null);
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
                }
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "alignment selected: " + dorvovanAlignmentSelected, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - setAlignmentSP", null);
            // State is updated only after a valid mapping, so a rejected alignment leaves the
            // previous one in place.
            localPrinterSP.align = dorvovanAlignmentSelected;
        } catch (SPPrinterException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - INVALID_PARAMETER.", new Exception(e));
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override
    public void doubleHeightSP(boolean bflag) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void doubleWidthSP(boolean bflag) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public EPrinterReturnsSP getStatusSP() {
        int dorvovanGetStatusPrinterResult;
        EPrinterReturnsSP retSPI;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - getStatusSP", null);
        // There is no try block here, so an exception from the engine propagates to the caller
        // instead of becoming GENERIC_ERROR.
        dorvovanGetStatusPrinterResult = CalmezaAPIProxy.getDeviceEngine().getPrinter().getStatus();
        // Maps the dorvovan status code to the SP return
        switch (dorvovanGetStatusPrinterResult) {
            // This is the same code table as initSP, except that a 0 result means NORMALLY;
            // unlisted codes return GENERIC_ERROR.
            case -1005: {
                retSPI = EPrinterReturnsSP.WITHOUT_PAPER;
                break;
            }

            case -1004: {
                retSPI = EPrinterReturnsSP.BUSY_PRINTER;
                break;
            }

            case 0: {
                retSPI = EPrinterReturnsSP.NORMALLY;
                break;
            }

            case -1010: {
                retSPI = EPrinterReturnsSP.NO_PRINTER_DETECTED;
                break;
            }

            case -1009: {
                retSPI = EPrinterReturnsSP.PRINTING_UNFINISHED;
                break;
            }

            case -1008: {
                retSPI = EPrinterReturnsSP.OVERHEATED;
                break;
            }

            default: {
                retSPI = EPrinterReturnsSP.GENERIC_ERROR;
                break;
            }
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "dorvovan result code: " + dorvovanGetStatusPrinterResult, null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "status code result: " + retSPI, null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - getStatusSP.", null);
        return retSPI;
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, int value) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int setFontPathSP(String path) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getCutModeSP() {
        return -1;
    }

    @Override
    public int cutPaperSP(int mode) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void invertSP(boolean enable) throws SPPrinterException {

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[START] - invertSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Param sent by user: \ninvert: " + enable, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Set invert print", null);
            // Inversion is sent to the device directly, rather than stored in state like size,
            // bold and alignment.
            CalmezaAPIProxy.getDeviceEngine().getPrinter().setInvert(enable);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[END] - invertSP", null);
        } catch (Exception e) {
            // The failure is wrapped as GENERIC_ERROR after the original exception is logged as
            // the cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "[EXCEPTION] - invertSP. Error in operation", new Exception(e));
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
        }

    }

}
