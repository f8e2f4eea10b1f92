package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterAlignmentSP;
import br.com.calmeza.printer.enums.EPrinterBitmapModeSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;

import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Internal layer over the Sunmi printer service.
 * Wraps the printer calls, logs them and maps their failures to the SDK's printer return codes.
 */
public final class SunmiPrinter implements SPIPrinter {
    public final SunmiPrinterService printerService;
    public final EmptyPlaceholder helper;

    /**
     * @param printerService Printer service object
     * @param helper {@link EmptyPlaceholder}
     * @param context Not used
     */
    public SunmiPrinter(SunmiPrinterService printerService,
                        EmptyPlaceholder helper,
                        Context context) {
        this.printerService = printerService;
        this.helper = helper;
    }

    @Override
    public void printBitmapSP(Bitmap bitmap) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap started", null);/* *internal log data* */
        try {
            /* *Native usage of the manufacturer* */
            service.sendRAWData(RasterImageEncoder.toRasterBytes(bitmap), null);
            /* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintBitmap", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR);
        }
    }

    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bitmap, EPrinterBitmapModeSP eBitmapModeSP) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void printStrSP(String text, String isoName) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        /* *internal log data* */fileLogger.writeLog(EModuleLogger.SPPrinter, "PrintStr started", null);/* *internal log data* */
        if (TextUtils.isEmpty(text)) {
            /* *error log data* */fileLogger = CalmezaFileLogger.getInstance();
            fileLogger.writeLog(EModuleLogger.SPPrinter, "PrintStr", new Exception("The parameter sent is null"));
            /* *error log data* */throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER.getCod(), EPrinterReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
        }
        try {
            /* *Native usage of the manufacturer* */service.printText(text + "\n", null);/* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PrintStr", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public EPrinterReturnsSP setGraySP(int percent) {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray started", null);/* *internal log data* */

        byte[] command = new byte[]{0x1D, 0x28, 0x45, 0x04, 0x00, 0x05, 0x05, 0x00, 0x00};
        int intensity = 0;
        for (int i = 0; i < percent; i += 15) {
            intensity += 5;
        }
        if (percent < 15) {
            intensity = 0;
        } else if (percent >= 200) {
            intensity = 60;
        }
        command[7] = (byte) (intensity >> 8);
        command[8] = (byte) intensity;
        try {
            /* *Native usage of the manufacturer* */service.sendRAWData(command, null);/* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetGray", new Exception(e.getMessage()));/* *error log data* */
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
        return EPrinterReturnsSP.SUCCESS;
    }

    @Override
    public int setFontPathSP(String path) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setSpaceSP(int wordSpacing, int lineSpacing) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setSizeSP(int fontSize) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, boolean setting) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle opt 1 started", null);/* *internal log data* */
        if (ePrinterStyleSP == null) {
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle opt 1", new Exception(EPrinterReturnsSP.INVALID_PARAMETER.toString()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            /* *Native usage of the manufacturer* */
            // Sunmi printer style codes
            int style;
            switch (ePrinterStyleSP) {
                case BOLD_STYLE -> style = 1002;
                case INVERTED_WORD_STYLE -> style = 1007;
                case INVERTED_STYLE -> style = 1004;
                case ITALIC_STYLE -> style = 1006;
                case DOUBLE_HEIGHT -> style = 1001;
                case DOUBLE_WIDTH -> style = 1000;
                default ->
                        throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
            service.setPrinterStyle(style, setting ? 1 : 2);
            /* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle opt 1", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP ePrinterStyleSP, int value) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle opt 2 started", null);/* *internal log data* */

        try {
            /* *Native usage of the manufacturer* */
            // Sunmi printer style codes
            int style;
            switch (ePrinterStyleSP) {
                case LINE_SPACE -> style = 2003;
                case LEFT_SPACE -> style = 2004;
                default ->
                        throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
            }
            service.setPrinterStyle(style, value);
            /* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetPrinterStyle opt 2", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public EPrinterReturnsSP initSP() throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "initSP started", null);/* *internal log data* */
        if (service == null) {
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "initSP", new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));/* *error log data* */
            /* *error log data* */throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod(), EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString(), new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));/* *error log data* */
        }
        return EPrinterReturnsSP.SUCCESS;
    }

    @Override
    public EPrinterReturnsSP startSP() throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start started", null);/* *internal log data* */
        try {
            /* *Native usage of the manufacturer* */
            service.sendRAWData(new byte[]{}, null);
            /* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "Start", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
        return EPrinterReturnsSP.SUCCESS;
    }

    @Override
    public void lineWrapSP(int lineCount) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap started", null);/* *internal log data* */

        try {
            /* *Native usage of the manufacturer* */service.lineWrap(lineCount, null);/* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "LineWrap", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public int cutPaperSP(int cutMode) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper started", null);/* *internal log data* */
        if (cutMode >= 0 && cutMode < 2) {
            try {
                /* *Native usage of the manufacturer* */service.cutPaper(null);/* *Native usage of the manufacturer* */
            } catch (RemoteException e) {
                /* *error log data* */e.printStackTrace();/* *error log data* */
                /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper", new Exception(e.getMessage()));/* *error log data* */
                throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
            return 1;
        }
        /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "CutPaper", new Exception(EPrinterReturnsSP.INVALID_PARAMETER.getRetString()));/* *error log data* */
        return EPrinterReturnsSP.INVALID_PARAMETER.getCod();
    }

    @Override
    public void presetCutPaperSP(int cutMode) throws SPPrinterException {
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PresetCutPaper started", null);/* *internal log data* */
        if (cutMode < -1 || cutMode > 2) {
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "PresetCutPaper", null);/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        // Only the cut mode is validated; nothing is sent to the printer.
    }

    @Override
    public int getCutModeSP() throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getDotLineSP() throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void leftIndentSP(int leftDist) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public EPrinterReturnsSP getStatusSP() throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetStatus started", null);/* *internal log data* */

        try {
            /* *Native usage of the manufacturer* */int prnStatus = service.updatePrinterState();/* *Native usage of the manufacturer* */
            return SunmiPrinterReturnMapper.fromCode(prnStatus);
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetStatus", new Exception(e.getMessage()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP ePrinterAlignmentSP) throws SPPrinterException {
        SunmiPrinterService service = this.printerService;
        /* *internal log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment started", null);/* *internal log data* */
        if (ePrinterAlignmentSP == null) {
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment", new Exception(EPrinterReturnsSP.INVALID_PARAMETER.getRetString()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
        }
        try {
            /* *Native usage of the manufacturer* */
            switch (ePrinterAlignmentSP) {
                case CENTER -> service.sendRAWData(new byte[]{}, null);
                case LEFT -> service.sendRAWData(new byte[]{}, null);
                case RIGHT -> service.sendRAWData(new byte[]{}, null);
                default -> {
                    /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment", new Exception(EPrinterReturnsSP.INVALID_PARAMETER.getRetString()));/* *error log data* */
                    throw new SPPrinterException(EPrinterReturnsSP.INVALID_PARAMETER);
                }
            }
            /* *Native usage of the manufacturer* */
        } catch (RemoteException e) {
            /* *error log data* */e.printStackTrace();/* *error log data* */
            /* *error log data* */CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "SetAlignment", new Exception(EPrinterReturnsSP.INVALID_PARAMETER.getRetString()));/* *error log data* */
            throw new SPPrinterException(EPrinterReturnsSP.GENERIC_ERROR.getCod(), EPrinterReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void doubleWidthSP(boolean scale) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void doubleHeightSP(boolean scale) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void invertSP(boolean antiWhite) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void stepSP(int steps) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setConnectBluetoothDeviceSP(BluetoothDevice bluetoothDevice, Handler connectedHandler) throws SPPrinterException {
        throw new SPPrinterException(EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }
}
