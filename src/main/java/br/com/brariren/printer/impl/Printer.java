/*
 * Adapts one printing interface to three back ends, chosen on each call from connectType and
 * bPosSdk: the POI printer service when connectType is 0 and bPosSdk is set, the remote printer
 * service when connectType is 0 otherwise, and a Bluetooth printer driven with byte commands when
 * connectType is 1. Style setters only store values in fields, and each print call turns them into
 * a TextPrintLine or an Integer attribute map. Immediate prints then restore the defaults through
 * initAttributes. printStr, printBitmap, printBitmapWithMonoThreshold and lineWrap queue content:
 * POI lines are counted in printStrIndex, Bluetooth bytes are appended to all_tx, and start()
 * sends them and clears that state. Printed length comes from the byte headers or the service
 * callbacks, is kept in SelravelServiceManager.currentPrintLength, and is summed into a total
 * persisted in the "printer" preferences.
 */
package br.com.brariren.printer.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import br.com.brariren.printer.IPrinter;
import br.com.brariren.printer.PrinterException;
import br.com.brariren.printer.PrinterHelper;
import br.com.brariren.printer.PrinterListener;
import br.com.brariren.printer.enums.EPrinterAlignment;
import br.com.brariren.printer.enums.EPrinterBitmapMode;
import br.com.brariren.printer.enums.EPrinterReturns;
import br.com.brariren.printer.enums.EPrinterStyle;
import br.com.brariren.util.MatrizProperty;

import com.printer.printersdk.BluetoothPrinterHelper;
import com.printer.printersdk.PrinterAttributes;
import com.printer.printersdk.PrinterViewManager;
import com.printer.printerservice.IPrinterCallback;
import com.calmeza.pos.sdk.printer.POIPrinterManager;
import com.calmeza.pos.sdk.printer.PosPrinter;
import com.calmeza.pos.sdk.printer.PosPrinterInfo;
import com.calmeza.pos.sdk.printer.models.BitmapPrintLine;
import com.calmeza.pos.sdk.printer.models.TextPrintLine;
import com.selravel.transireservice.SelravelServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Printer implement interface IPrinter.
 * <p>
 * This interface can work with embedded and portable (bluetooth) printers.
 * </p>
 *
 */
public class Printer implements IPrinter {
    /**
     * Used for SharedPreferences access and handed to the Bluetooth helpers when bytes are built
     * and sent.
     */
    private Context mContext;
    private static final String TAG = "Printer";

    /**
     * A single callback instance is passed to every remote printer service call; its onLength
     * feeds the printed-length total.
     */
    private IPrinterCallback mPrinterCallback = new PrinterCallback();

    /**
     * Style state read by getTextAttributes and getTextPrintLine; these defaults must match
     * initAttributes, which restores them after a print.
     */
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isInvert = false;
    private boolean isInvertWords = false;
    private boolean isDoubleHeight = false;
    private boolean isDubleWidth = false;
    private int nLeftSpace = 0;
    private int nLineSpace = 4;
    private float nLetterSpace = 0;
    /**
     * 0 left, 1 center, 2 right, as set by setAlignment and passed unchanged to the back ends as
     * position or align.
     */
    private int nAlignment = 0;
    /**
     * Print darkness, kept within 0..200 by setGray; the POI path scales it by 9, so the default
     * 100 is sent as 900.
     */
    private int nIntensity = 100;
    private int nSize = 24;
    /**
     * Optional custom font, restored from preferences in the constructor; null means no font is
     * pushed to any back end.
     */
    private String strFontPath = null;
    /**
     * Cut requested by presetCutPaper for the next start(): -1 none, 0 full, 1 partial. Only the
     * remote service path acts on it, start() resets it to -1, and initAttributes leaves it alone.
     */
    private int cutPaperMode = -1;
    /**
     * 0 embedded, 1 Bluetooth; any other value makes the print methods fall through without doing
     * anything.
     */
    private int connectType = 0;

    /**
     * Number of items queued on the POI service since the last start(). When it is 0 the next
     * queued call cleans the POI cache first, and start() calls beginPrint only when it is above
     * 0.
     */
    private int printStrIndex = 0;
    /**
     * Pending Bluetooth bytes. Because the field is static, the buffer is shared by every Printer
     * instance in the process, and only start() empties it.
     */
    private static byte[] all_tx = new byte[0];
    /**
     * Sum of calcPrinterLength over the chunks in all_tx, recorded as the current length when
     * start() sends them.
     */
    private double btPrintLength = 0;

    /**
     * Printer constructor
     *
     * @param context = Application context
     */
    public Printer(Context context) {
        mContext = context;
        // The system property picks the hardware: 1 routes embedded printing through the POI
        // service, 2 selects the Bluetooth path (connectType 1), and any other value, including
        // the default -1, keeps the remote printer service. A non-numeric value makes parseInt
        // throw NumberFormatException here.
        int printerType = Integer.parseInt(MatrizProperty.getProperty("persist.sys.printer.type", "-1"));

       // bPosSdk is declared with an initializer further down, but Java runs every field
       // initializer before the constructor body, so the value assigned here is the one that
       // holds.
       if (printerType == 1) {
            bPosSdk = true;
        } else {
            bPosSdk = false;
        }

        if (printerType == 2) {
            connectType = 1;
        }

        Log.i(TAG, "printerType = " + printerType);

        // Restores a font path saved earlier by setFontPath, so a path chosen once also applies to
        // instances created later.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE);
        strFontPath = sharedPreferences.getString("font_path", null);
        Log.i(TAG, "strFontPath = " + strFontPath);
    }

    /**
     * Raw command that cutPaper sends for mode 1; a new array is built on each call.
     */
    private static byte[] cutPaperPartial() {
        return new byte[]{'!', '#', ((byte) 0x08)};
    }

    /**
     * Raw command that cutPaper sends for mode 0.
     */
    private static byte[] cutPaperFull() {
        return new byte[]{'!', '#', ((byte) 0x07)};
    }

    /**
     * True when the embedded printer is driven through the POI service; it only matters while
     * connectType is 0.
     */
    private boolean bPosSdk = false;

    /**
     * Queries printer 0 into a fresh info object; paper counts as present only when mHavePaper is
     * exactly 1.
     */
    private boolean printerPaper() {
        PosPrinterInfo info = new PosPrinterInfo();
        PosPrinter.getPrinterInfo(0, info);
        return info.mHavePaper == 1;
    }

    /**
     * Reports overheating when mTemperature is above 65; a reading of exactly 65 still counts as
     * normal.
     */
    private boolean printerHighTemperature() {
        PosPrinterInfo info = new PosPrinterInfo();
        PosPrinter.getPrinterInfo(0, info);
        return info.mTemperature > 65;
    }

    /**
     * Restores the style fields to their field defaults after a print. Font path, cut preset,
     * connection type and queue state are left untouched. nSize returns to 24, but
     * SelravelServiceManager.TextSize keeps its last value until attributes are built again.
     */
    private void initAttributes() {
        isBold = false;
        isItalic = false;
        isInvert = false;
        isInvertWords = false;
        isDoubleHeight = false;
        isDubleWidth = false;
        nLeftSpace = 0;
        nLineSpace = 4;
        nLetterSpace = 0;
        nAlignment = 0;
        nIntensity = 100;
        nSize = 24;
    }

    /**
     * Returns a new array holding bt1 followed by bt2, so lengths 3 and 5 give 8. Neither input is
     * changed, and a null input throws NullPointerException.
     */
    public byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Validates the mode on every path but sends a cut only on the remote service path: 0 sends
     * cutPaperFull and 1 sends cutPaperPartial. The POI and Bluetooth paths return 0 without
     * sending anything.
     */
    @Override
    public int cutPaper(int mode) throws PrinterException {
        Log.i(TAG, "cutPaper, mode = " + mode);

        if (mode != 0 && mode != 1) {
            throw new PrinterException(1002, "Used parameter is invalid");
        }

        if (connectType == 0 && !bPosSdk) {
            if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                throw new PrinterException(1004, "The service hasn't started or it's unavailable");
            }

            try {
                if (mode == 0) {

                    SelravelServiceManager.getInstance().getPrinterService().sendRAWData(cutPaperFull(), mPrinterCallback);
                } else if (mode == 1) {

                    SelravelServiceManager.getInstance().getPrinterService().sendRAWData(cutPaperPartial(), mPrinterCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A RemoteException is rethrown as code 1001 with the binder message; the other
                // remote calls here do the same, except init.
                throw new PrinterException(1001, e.getMessage());
            }
        }

        return 0;
    }

    /**
     * Only stored; the next print scales bitmaps through PrinterHelper.CreateBitmap and doubles
     * the text size when it builds its attributes.
     */
    @Override
    public void doubleHeight(boolean isDoubleHeight) throws PrinterException {
        this.isDoubleHeight = isDoubleHeight;
    }

    @Override
    public void doubleWidth(boolean isDubleWidth) throws PrinterException {
        this.isDubleWidth = isDubleWidth;
    }

    /**
     * Reads the cut mode from a system property on the embedded connection and reports -1
     * otherwise; the value is independent of presetCutPaper.
     */
    @Override
    public int getCutMode() throws PrinterException {
        int cutMode = -1;
        if (connectType == 0) {
            cutMode = Integer.parseInt(MatrizProperty.getProperty("persist.sys.printer.cutmode", "-1"));
        }

        Log.i(TAG, "getCutMode, cutMode= " + cutMode);

        return cutMode;
    }

    /**
     * Returns the length recorded by the last print or callback, truncated toward zero, so 40.9
     * gives 40.
     */
    @Override
    public int getDotLine() throws PrinterException {
        return (int) SelravelServiceManager.currentPrintLength;
    }

    /**
     * Each back end has its own probe: the POI info query, the remote service's printerState code,
     * or a Bluetooth request and reply. Unlisted state codes and unknown connection types report
     * NORMALLY.
     */
    @Override
    public EPrinterReturns getStatus() throws PrinterException {
    	EPrinterReturns response = EPrinterReturns.NORMALLY;

        if (connectType == 0) {
            if (bPosSdk) {
                boolean bHavePaper = printerPaper();
                Log.i(TAG, "bHavePaper = " + bHavePaper);

                boolean bHighTemperature = printerHighTemperature();
                Log.i(TAG, "bHighTemperature = " + bHighTemperature);

                // Paper is checked before temperature, so a printer with both conditions reports
                // WITHOUT_PAPER.
                if (!bHavePaper) {
                    return EPrinterReturns.WITHOUT_PAPER;
                } else if (bHighTemperature) {
                    return EPrinterReturns.OVERHEATED;
                } else {
                    return EPrinterReturns.NORMALLY;
                }
            } else {
                // A missing service returns SERVICE_UNAVAILABLE here, while the print methods
                // throw 1004 in the same case.
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    return EPrinterReturns.SERVICE_UNAVAILABLE;
                }

                try {
                    int state = SelravelServiceManager.getInstance().getPrinterService().printerState(mPrinterCallback);
                    Log.i(TAG, "printerState = " + state);
                    // Each listed code maps to a result; any code not listed, such as 3, falls to
                    // the default and reports NORMALLY.
                    switch (state) {
                        case 1:
                            return EPrinterReturns.WITHOUT_PAPER;
                        case 2:
                            return EPrinterReturns.OVERHEATED;
                        case 0:
                            return EPrinterReturns.NORMALLY;
                        case 5:
                            return EPrinterReturns.ABNORMAL_COMMUNICATION;
                        case 4:
                            return EPrinterReturns.BUSY_PRINTER;
                        case 505:
                            return EPrinterReturns.NO_PRINTER_DETECTED;
                        default:
                            response = EPrinterReturns.NORMALLY;
                            break;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                // status query command; the header byte is cleared first so an earlier reply is not reused
                BluetoothPrinterHelper.bufferRead[0] = 0;
                BluetoothPrinterHelper.sendData(mContext, new byte[]{35, -69, 0});

                try {
                    // Waits a fixed 100 ms for the reply. An interrupt is only logged, so the
                    // check below can run early and report ABNORMAL_COMMUNICATION.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The reply is read from the helper's shared buffer after the fixed wait. It must
                // start with '#' and 0xBB; otherwise a missing or late reply is reported as
                // ABNORMAL_COMMUNICATION.
                if (BluetoothPrinterHelper.bufferRead[0] == (byte) '#'
                        && BluetoothPrinterHelper.bufferRead[1] == (byte) 0xBB) {
                    // The bits are tested in this order, so 0x03 reports WITHOUT_PAPER and 0x11
                    // reports OVERHEATED. A byte with none of the tested bits set, such as 0x04,
                    // reports NORMALLY.
                    if (BluetoothPrinterHelper.bufferRead[2] == (byte) 0x00) {
                        response = EPrinterReturns.NORMALLY;
                    } else if ((BluetoothPrinterHelper.bufferRead[2] & (byte) 0x02) == (byte) 0x02) {
                        response = EPrinterReturns.WITHOUT_PAPER;
                    } else if ((BluetoothPrinterHelper.bufferRead[2] & (byte) 0x01) == (byte) 0x01) {
                        response = EPrinterReturns.OVERHEATED;
                    } else if ((BluetoothPrinterHelper.bufferRead[2] & (byte) 0x10) == (byte) 0x10) {
                        response = EPrinterReturns.BUSY_PRINTER;
                    } else {
                        response = EPrinterReturns.NORMALLY;
                    }
                } else {
                    response = EPrinterReturns.ABNORMAL_COMMUNICATION;
                }
            } else {
                // A disconnected link is reported as ABNORMAL_COMMUNICATION here, whereas the
                // print methods throw 1005.
                response = EPrinterReturns.ABNORMAL_COMMUNICATION;
            }
        }

        return response;
    }

    /**
     * Only the remote service path has an init call; the POI and Bluetooth paths return SUCCESS at
     * once. A RemoteException from printerInit is logged, and SUCCESS is still returned.
     */
    @Override
    public EPrinterReturns init() throws PrinterException {
        Log.i(TAG, "init");

        if (connectType == 0 && !bPosSdk) {
            if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                throw new PrinterException(1004, "The service hasn't started or it's unavailable");
            }

            try {
                SelravelServiceManager.getInstance().getPrinterService().printerInit(mPrinterCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return EPrinterReturns.SUCCESS;
    }

    /**
     * Writes the same field as setPrinterStyle with INVERTED_STYLE; it is sent as the reverse
     * attribute or the TextPrintLine invert flag.
     */
    @Override
    public void invert(boolean isInvert) throws PrinterException {
        this.isInvert = isInvert;
    }

    /**
     * Sent as the invert_bitmap attribute on the map path and as mirrorInvertY on POI text lines.
     */
    @Override
    public void invertWords(boolean isInvertWords) throws PrinterException {
        this.isInvertWords = isInvertWords;
    }

    /**
     * Stored without validation; sent as marginleft in the map or paddingLeft on POI lines.
     */
    @Override
    public void leftIndent(int nLeftSpace) throws PrinterException {
        this.nLeftSpace = nLeftSpace;
    }

    /**
     * Queues blank lines with an 8-pixel step. On POI they become blank views counted in
     * printStrIndex, and on Bluetooth they become wrap bytes appended to all_tx for start(). The
     * remote service path calls printLineWrapWithStart directly.
     */
    @Override
    public void lineWrap(int lines) throws PrinterException {
        Log.i(TAG, "lineWrap, lines = " + lines);

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                if (printStrIndex == 0) {
                    Log.i(TAG, "printerManager.cleanCache");
                    SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                }

                // The blank-view pixel value is set to 8 before the views are added; step() sets
                // its own value, so it is set again here on every call.
                SelravelServiceManager.getInstance().getPOIPrinterService().setBlankViewPixel(8);
                SelravelServiceManager.getInstance().getPOIPrinterService().addBlankView(lines);
                printStrIndex++;
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setLineWrapStep(8, mPrinterCallback);
                    SelravelServiceManager.getInstance().getPrinterService().printLineWrapWithStart(lines, mPrinterCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            // Step 8 is set first so that this path matches the others, since step() may have left
            // a different value in PrinterViewManager.
            PrinterViewManager.setStep(8);
            byte[] bytes = PrinterViewManager.getWrapPaperByte(lines);

            // The length is taken from this chunk before it joins all_tx, so btPrintLength stays
            // the sum over all queued chunks.
            btPrintLength += calcPrinterLength(bytes);
            all_tx = byteMerger(all_tx, bytes);
        }
    }

    /**
     * Accepts only -1, 0 or 1; any other value throws 1002 and keeps the previous preset.
     */
    @Override
    public void presetCutPaper(int cutMode) throws PrinterException {
        if (cutMode != -1 && cutMode != 0 && cutMode != 1) {
            throw new PrinterException(1002, "Used parameter is invalid");
        }
        this.cutPaperMode = cutMode;
    }

    /**
     * Queues a bitmap in the same way as printStr. POI adds a bitmap line and counts it, the
     * remote service prints with printBitmapWithStart, and Bluetooth appends converted bytes to
     * all_tx after sending the gray command at once. Style state is not reset, so it carries over
     * to later queued calls until start().
     */
    @Override
    public void printBitmap(Bitmap bitmap) throws PrinterException {
        Log.i(TAG, "printBitmap");
        Log.i(TAG, "Width = " + bitmap.getWidth());
        Log.i(TAG, "Height = " + bitmap.getHeight());

        Bitmap newBitmap = bitmap;

        // Double width or height is applied by scaling the image first, with the alignment passed
        // along; otherwise the original bitmap is used as it is.
        if (isDubleWidth || isDoubleHeight) {
            newBitmap = PrinterHelper.CreateBitmap(bitmap, isDubleWidth, isDoubleHeight, nAlignment);

            Log.i(TAG, "new Width = " + newBitmap.getWidth());
            Log.i(TAG, "new Height = " + newBitmap.getHeight());
        }

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                if (printStrIndex == 0) {
                    Log.i(TAG, "printerManager.cleanCache");
                    SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                }

                // POI gray is the stored intensity times 9, so 100 becomes 900 and the maximum 200
                // becomes 1800.
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(nIntensity * 9);

                BitmapPrintLine bl = new BitmapPrintLine();
                bl.setType(1);
                bl.setPosition(nAlignment);
                bl.setBitmap(newBitmap);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(bl);

                printStrIndex++;
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setGray(nIntensity, mPrinterCallback);

                    // On this path the same attribute map also carries alignment, margin and gray
                    // for bitmaps.
                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printBitmapWithStart(newBitmap, attributes, mPrinterCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                // sendGray goes out immediately, ahead of the bytes waiting in all_tx, and throws
                // 1005 if the link has dropped.
                sendGray();

                Map<String, Integer> mapAttributes = getTextAttributes();
                // The Integer map is copied into a PrinterAttributes object because the Bluetooth
                // byte builder takes that type.
                PrinterAttributes attributes = new PrinterAttributes();
                attributes.applyHashMapValues(mapAttributes);

                byte[] all_pic_tx = PrinterViewManager.createPrinterBitmapBytes(mContext, attributes, newBitmap);

                btPrintLength += calcPrinterLength(all_pic_tx);
                all_tx = byteMerger(all_tx, all_pic_tx);
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }
    }

    /**
     * Queues a bitmap the same way as printBitmap, but on the embedded paths the gray level comes
     * from the mode.
     */
    @Override
    public void printBitmapWithMonoThreshold(Bitmap bitmap, EPrinterBitmapMode mode) throws PrinterException {
        Log.i(TAG, "printBitmapWithMonoThreshold");
        Log.i(TAG, "Width = " + bitmap.getWidth());
        Log.i(TAG, "Height = " + bitmap.getHeight());

        Bitmap newBitmap = bitmap;

        if (isDubleWidth || isDoubleHeight) {
            newBitmap = PrinterHelper.CreateBitmap(bitmap, isDubleWidth, isDoubleHeight, nAlignment);
            Log.i(TAG, "new Width = " + newBitmap.getWidth());
            Log.i(TAG, "new Height = " + newBitmap.getHeight());
        }

        // GRAYSCALE forces 0 and HIGH_INTENSITY_BLACK_WHITE forces 200; any other mode keeps
        // nIntensity. The override is not stored, so later calls use nIntensity again, and the
        // Bluetooth branch sends nIntensity through sendGray.
        int mGrayInt = nIntensity;
        if (mode == EPrinterBitmapMode.GRAYSCALE) {
            mGrayInt = 0;
        } else if (mode == EPrinterBitmapMode.HIGH_INTENSITY_BLACK_WHITE) {
            mGrayInt = 200;
        }

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                if (printStrIndex == 0) {
                    SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                }

                // With HIGH_INTENSITY_BLACK_WHITE this sends 200 * 9 = 1800.
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(mGrayInt * 9);

                BitmapPrintLine bl = new BitmapPrintLine();
                bl.setType(1);
                bl.setPosition(nAlignment);
                bl.setBitmap(newBitmap);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(bl);

                printStrIndex++;
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setGray(mGrayInt, mPrinterCallback);

                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printBitmapWithStart(newBitmap, attributes, mPrinterCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                sendGray();

                Map<String, Integer> mapAttributes = getTextAttributes();
                PrinterAttributes attributes = new PrinterAttributes();
                attributes.applyHashMapValues(mapAttributes);

                byte[] all_pic_tx = PrinterViewManager.createPrinterBitmapBytes(mContext, attributes, newBitmap);

                btPrintLength += calcPrinterLength(all_pic_tx);
                all_tx = byteMerger(all_tx, all_pic_tx);
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }
    }

    /**
     * Prints one bitmap at once instead of queueing it. The POI path starts printing with
     * beginPrint, the remote path prints, feeds 2 lines and cuts with cutMode, and Bluetooth sends
     * the bytes directly without touching all_tx. cutMode only has an effect on the remote path.
     */
    @Override
    public void print(Bitmap bitmap, int cutMode, PrinterListener listener) throws PrinterException {
        Log.i(TAG, "print cutMode");
        Log.i(TAG, "Width = " + bitmap.getWidth());
        Log.i(TAG, "Height = " + bitmap.getHeight());

        Bitmap newBitmap = bitmap;

        if (isDubleWidth || isDoubleHeight) {
            newBitmap = PrinterHelper.CreateBitmap(bitmap, isDubleWidth, isDoubleHeight, nAlignment);
            Log.i(TAG, "new Width = " + newBitmap.getWidth());
            Log.i(TAG, "new Height = " + newBitmap.getHeight());
        }

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                // The cache is cleaned unconditionally here, unlike the queued methods, which
                // clean it only when printStrIndex is 0.
                SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(nIntensity * 9);

                BitmapPrintLine bl = new BitmapPrintLine();
                bl.setType(1);
                bl.setPosition(nAlignment);
                bl.setBitmap(newBitmap);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(bl);
                // Completion is reported to printer_callback, whose onFinish records the printed
                // length.
                SelravelServiceManager.getInstance().getPOIPrinterService().beginPrint(printer_callback);

                initAttributes();
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setGray(nIntensity, mPrinterCallback);

                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printBitmapWithAttributes(newBitmap, attributes, mPrinterCallback);
                    SelravelServiceManager.getInstance().getPrinterService().printWrap(2, mPrinterCallback);
                    // cutPaper validates the mode only at this point, so an invalid cutMode throws
                    // 1002 after the bitmap and the feed have already been sent.
                    cutPaper(cutMode);

                    initAttributes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                sendGray();

                Map<String, Integer> mapAttributes = getTextAttributes();
                PrinterAttributes attributes = new PrinterAttributes();
                attributes.applyHashMapValues(mapAttributes);

                byte[] all_pic_tx = PrinterViewManager.createPrinterBitmapBytes(mContext, attributes, newBitmap);

                // This chunk's length is recorded as the current length and added to the persisted
                // total before sending. A zero length, as for fewer than 8 bytes, skips both
                // steps.
                double currentPrintLength = calcPrinterLength(all_pic_tx);

                if (currentPrintLength > 0) {
                    SelravelServiceManager.currentPrintLength = currentPrintLength;
                    setTotalPrintLength(SelravelServiceManager.currentPrintLength);
                }

                BluetoothPrinterHelper.sendData(mContext, all_pic_tx);

                initAttributes();
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }
    }

    /**
     * Prints at once in the same way as the overload that takes a cut mode, but on the remote path
     * it does no 2-line feed and no cut.
     */
    @Override
    public void print(Bitmap bitmap, PrinterListener listener) throws PrinterException {
        Log.i(TAG, "print");
        Log.i(TAG, "Width = " + bitmap.getWidth());
        Log.i(TAG, "Height = " + bitmap.getHeight());

        Bitmap newBitmap = bitmap;

        if (isDubleWidth || isDoubleHeight) {
            newBitmap = PrinterHelper.CreateBitmap(bitmap, isDubleWidth, isDoubleHeight, nAlignment);
            Log.i(TAG, "new Width = " + newBitmap.getWidth());
            Log.i(TAG, "new Height = " + newBitmap.getHeight());
        }

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(nIntensity * 9);

                BitmapPrintLine bl = new BitmapPrintLine();
                bl.setType(1);
                bl.setPosition(nAlignment);
                bl.setBitmap(newBitmap);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(bl);
                SelravelServiceManager.getInstance().getPOIPrinterService().beginPrint(printer_callback);

                initAttributes();
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setGray(nIntensity, mPrinterCallback);

                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printBitmapWithAttributes(newBitmap, attributes, mPrinterCallback);

                    initAttributes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                sendGray();

                Map<String, Integer> mapAttributes = getTextAttributes();
                PrinterAttributes attributes = new PrinterAttributes();
                attributes.applyHashMapValues(mapAttributes);

                byte[] all_pic_tx = PrinterViewManager.createPrinterBitmapBytes(mContext, attributes, newBitmap);

                double currentPrintLength = calcPrinterLength(all_pic_tx);

                if (currentPrintLength > 0) {
                    SelravelServiceManager.currentPrintLength = currentPrintLength;
                    setTotalPrintLength(SelravelServiceManager.currentPrintLength);
                }

                BluetoothPrinterHelper.sendData(mContext, all_pic_tx);

                initAttributes();
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }
    }

    /**
     * Prints one text at once with the current style. POI builds a TextPrintLine and starts
     * printing, the remote service uses printTextWithAttributes, and Bluetooth renders text bytes
     * and sends them immediately. Unlike printStr, it ignores printStrIndex and all_tx.
     */
    @Override
    public void printStrDirectly(String text, PrinterListener listener) throws PrinterException {
        Log.i(TAG, "printStrDirectly");

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                // Line space, gray and the optional font are pushed to the POI service before the
                // text line is added.
                SelravelServiceManager.getInstance().getPOIPrinterService().setLineSpace(nLineSpace);
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(nIntensity * 9);

                if (strFontPath != null) {
                    SelravelServiceManager.getInstance().getPOIPrinterService().setPrintFont(strFontPath);
                }

                TextPrintLine printLine = getTextPrintLine(text);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(printLine);
                SelravelServiceManager.getInstance().getPOIPrinterService().beginPrint(printer_callback);

                initAttributes();
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    if (strFontPath != null)
                    {
                        SelravelServiceManager.getInstance().getPrinterService().setFontPath(strFontPath, mPrinterCallback);
                    }

                    SelravelServiceManager.getInstance().getPrinterService().setGray(nIntensity, mPrinterCallback);
                    // Letter space is a float and cannot go into the Integer attribute map, so it
                    // is set with a separate call.
                    SelravelServiceManager.getInstance().getPrinterService().setLetterSpace(nLetterSpace, mPrinterCallback);

                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printTextWithAttributes(text, attributes, mPrinterCallback);

                    initAttributes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                if (strFontPath != null) {
                    // The font is pushed only when a path is stored.
                    PrinterViewManager.setFontPath(strFontPath);
                }

                sendGray();

                PrinterViewManager.setLetterSpace(nLetterSpace);

                Map<String, Integer> mapAttributes = getTextAttributes();
                PrinterAttributes attributes = new PrinterAttributes();
                attributes.applyHashMapValues(mapAttributes);

                byte[] all_text_tx = PrinterViewManager.createPrinterTextBytes(mContext, attributes, text);

                double currentPrintLength = calcPrinterLength(all_text_tx);

                if (currentPrintLength > 0) {
                    SelravelServiceManager.currentPrintLength = currentPrintLength;
                    setTotalPrintLength(SelravelServiceManager.currentPrintLength);
                }

                BluetoothPrinterHelper.sendData(mContext, all_text_tx);

                initAttributes();
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }
    }

    /**
     * Queues text for start(). charsetName is used only on the remote service path, through
     * setPrintEncode; the POI and Bluetooth paths ignore it.
     */
    @Override
    public void printStr(String text, String charsetName) throws PrinterException {
        Log.i(TAG, "printStr");

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                // Only the first queued item since start() cleans the POI cache, so earlier queued
                // lines are kept. For example, printStr, printBitmap, printStr leaves
                // printStrIndex at 3 after a single cleanCache.
                if (printStrIndex == 0) {
                    SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                }

                SelravelServiceManager.getInstance().getPOIPrinterService().setLineSpace(nLineSpace);
                SelravelServiceManager.getInstance().getPOIPrinterService().setPrintGray(nIntensity * 9);

                if (strFontPath != null) {
                    SelravelServiceManager.getInstance().getPOIPrinterService().setPrintFont(strFontPath);
                }

                TextPrintLine printLine = getTextPrintLine(text);

                SelravelServiceManager.getInstance().getPOIPrinterService().addPrintLine(printLine);

                printStrIndex++;
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setPrintEncode(charsetName, mPrinterCallback);

                    if (strFontPath != null)
                    {
                        SelravelServiceManager.getInstance().getPrinterService().setFontPath(strFontPath, mPrinterCallback);
                    }

                    SelravelServiceManager.getInstance().getPrinterService().setGray(nIntensity, mPrinterCallback);
                    SelravelServiceManager.getInstance().getPrinterService().setLetterSpace(nLetterSpace, mPrinterCallback);

                    Map<String, Integer> attributes = getTextAttributes();

                    SelravelServiceManager.getInstance().getPrinterService().printTextWithStart(text, attributes, mPrinterCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (strFontPath != null) {
                PrinterViewManager.setFontPath(strFontPath);
            }

            // sendGray throws 1005 when the Bluetooth link is down, before any bytes are queued.
            sendGray();

            PrinterViewManager.setLetterSpace(nLetterSpace);

            Map<String, Integer> mapAttributes = getTextAttributes();
            PrinterAttributes attributes = new PrinterAttributes();
            attributes.applyHashMapValues(mapAttributes);

            byte[] all_text_tx = PrinterViewManager.createPrinterTextBytes(mContext, attributes, text);

            btPrintLength += calcPrinterLength(all_text_tx);
            all_tx = byteMerger(all_tx, all_text_tx);
        }
    }

    /**
     * Maps the enum to the 0/1/2 alignment code; a null mode throws NullPointerException from the
     * switch.
     */
    @Override
    public void setAlignment(EPrinterAlignment mode) throws PrinterException {
        switch (mode) {
            case LEFT:
                nAlignment = 0;
                break;
            case CENTER:
                nAlignment = 1;
                break;
            case RIGHT:
                nAlignment = 2;
                break;
        }
    }

    /**
     * Stores the path for this instance and persists it with a synchronous commit, so the
     * constructor of any later instance restores it. The path is not checked, and 0 is always
     * returned. Passing null removes the stored entry, so later instances start with no custom
     * font.
     */
    @Override
    public int setFontPath(String fontPath) throws PrinterException {
        Log.i(TAG, "fontPath = " + fontPath);

        strFontPath = fontPath;

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("font_path", fontPath);
        editor.commit();

        return 0;
    }

    /**
     * Clamps the level to 0..200, so 250 stores 200 and -5 stores 0. The level takes effect on the
     * next print, and NORMALLY is returned for any input.
     */
    @Override
    public EPrinterReturns setGray(int nLevel) throws PrinterException {
        if (nLevel < 0) {
            nIntensity = 0;
        } else if (nLevel > 200) {
            nIntensity = 200;
        } else {
            nIntensity = nLevel;
        }

        return EPrinterReturns.NORMALLY;
    }

    /**
     * Boolean styles only; any style not listed in this switch is ignored. INVERTED_STYLE writes
     * the same field as invert().
     */
    @Override
    public void setPrinterStyle(EPrinterStyle mode, boolean value) throws PrinterException {
        switch (mode) {
            case BOLD_STYLE:
                isBold = value;
                break;
            case ITALIC_STYLE:
                isItalic = value;
                break;
            case INVERTED_STYLE:
                isInvert = value;
                break;
            case DOUBLE_HEIGHT:
                isDoubleHeight = value;
                break;
            case DOUBLE_WIDTH:
                isDubleWidth = value;
                break;
        }
    }

    /**
     * Integer styles: LEFT_SPACE and LINE_SPACE are stored unclamped, whereas spaceSet caps line
     * space at 200.
     */
    @Override
    public void setPrinterStyle(EPrinterStyle mode, int value) throws PrinterException {
        switch (mode) {
            case LEFT_SPACE:
                nLeftSpace = value;
                break;
            case LINE_SPACE:
                nLineSpace = value;
                break;
        }
    }

    /**
     * Letter space is stored as given. Line space is capped at 200, but negative values pass
     * through.
     */
    @Override
    public void spaceSet(float nCharSpace, int nLineSpace) throws PrinterException {
        nLetterSpace = nCharSpace;

        if (nLineSpace > 200) {
            this.nLineSpace = 200;
        } else {
            this.nLineSpace = nLineSpace;
        }
    }

    /**
     * Flushes queued content. POI prints the queued lines if paper and temperature allow, the
     * remote service checks its state and then calls printStart followed by the preset cut, and
     * Bluetooth sends all_tx in one write. Most outcomes reset the queue state and the style
     * fields.
     */
    @Override
    public EPrinterReturns start() throws PrinterException {
        EPrinterReturns response = EPrinterReturns.SUCCESS;

        Log.i(TAG, "start");

        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    return EPrinterReturns.SERVICE_UNAVAILABLE;
                }

                boolean bHavePaper = printerPaper();
                boolean bHighTemperature = printerHighTemperature();

                if (!bHavePaper) {
                    response = EPrinterReturns.WITHOUT_PAPER;
                } else if (bHighTemperature) {
                    response = EPrinterReturns.OVERHEATED;
                } else if (printStrIndex > 0) {
                    SelravelServiceManager.getInstance().getPOIPrinterService().beginPrint(printer_callback);
                }

                // The counter is reset even when printing was refused for paper or temperature, so
                // the next queued call cleans the POI cache and starts a new batch.
                printStrIndex = 0;
                initAttributes();
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    return EPrinterReturns.SERVICE_UNAVAILABLE;
                }

                try {
                    int state = SelravelServiceManager.getInstance().getPrinterService().printerState(mPrinterCallback);
                    // Only states 1 and 2 block printing here; other codes that getStatus reports
                    // as busy or faulty still reach printStart.
                    if (state == 1) {
                        response = EPrinterReturns.WITHOUT_PAPER;
                    } else if (state == 2) {
                        response = EPrinterReturns.OVERHEATED;
                    } else {
                        SelravelServiceManager.getInstance().getPrinterService().printStart(mPrinterCallback);

                        // The preset cut runs after printStart. If cutPaper throws a
                        // PrinterException, it leaves this method before the reset below.
                        if (cutPaperMode == 0) {
                            cutPaper(0);
                        } else if (cutPaperMode == 1) {
                            cutPaper(1);
                        }
                    }

                    // Cleared whether or not the print went ahead, so a preset applies to one
                    // start() call only.
                    cutPaperMode = -1;

                    initAttributes();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            if (BluetoothPrinterHelper.btConnected) {
                // all_tx is sent as one write even when it is empty.
                BluetoothPrinterHelper.sendData(mContext, all_tx);

                if (btPrintLength > 0) {
                    SelravelServiceManager.currentPrintLength = btPrintLength;
                    setTotalPrintLength(btPrintLength);
                }

                // The buffer and the length are cleared only after a send while connected; when
                // the link is down, the queue is kept for a later start().
                btPrintLength = 0;
                all_tx = new byte[0];

                initAttributes();
            } else {
                throw new PrinterException(1005, "Bluetooth not connected");
            }
        }

        return response;
    }

    /**
     * Feeds paper by mPixels at once on every path. POI cleans the cache and prints one blank view
     * of that height; the remote service sets the wrap step and wraps once; Bluetooth sends the
     * wrap bytes immediately. The step stays set until lineWrap sets 8 again.
     */
    @Override
    public void step(int mPixels) throws PrinterException {
        Log.i(TAG, "step, pixels = " + mPixels);


        if (connectType == 0) {
            if (bPosSdk) {
                if (SelravelServiceManager.getInstance().getPOIPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                SelravelServiceManager.getInstance().getPOIPrinterService().cleanCache();
                SelravelServiceManager.getInstance().getPOIPrinterService().setBlankViewPixel(mPixels);
                SelravelServiceManager.getInstance().getPOIPrinterService().addBlankView(1);
                SelravelServiceManager.getInstance().getPOIPrinterService().beginPrint(printer_callback);
            } else {
                if (SelravelServiceManager.getInstance().getPrinterService() == null) {
                    throw new PrinterException(1004, "The service hasn't started or it's unavailable");
                }

                try
                {
                    SelravelServiceManager.getInstance().getPrinterService().setLineWrapStep(mPixels, mPrinterCallback);
                    SelravelServiceManager.getInstance().getPrinterService().printWrap(1, mPrinterCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new PrinterException(1001, e.getMessage());
                }
            }
        } else if (connectType == 1)
        {
            PrinterViewManager.setStep(mPixels);
            byte[] bytes = PrinterViewManager.getWrapPaperByte(1);

            double currentPrintLength = calcPrinterLength(bytes);

            if (currentPrintLength > 0) {
                SelravelServiceManager.currentPrintLength = currentPrintLength;
                setTotalPrintLength(SelravelServiceManager.currentPrintLength);
            }

            BluetoothPrinterHelper.sendData(mContext, bytes);
        }
    }

    /**
     * Stored for the next attribute build and also written to the static
     * SelravelServiceManager.TextSize, which getFontSize reads.
     */
    @Override
    public void setFontSize(int nSize) throws PrinterException {
        this.nSize = nSize;
        SelravelServiceManager.TextSize = nSize;
    }

    /**
     * Delegates to the Bluetooth helper with the caller's handler. connectType is not changed, so
     * prints reach Bluetooth only once connectType is 1.
     */
    @Override
    public void connectBluetooth(BluetoothDevice device, Handler handler) throws PrinterException {
        BluetoothPrinterHelper.connect(device, handler);
    }

    /**
     * Any value is accepted, but only 0 and 1 select a back end. Queued Bluetooth bytes and POI
     * queue state are not reset.
     */
    @Override
    public void setConnectType(int type) throws PrinterException {
        Log.i(TAG, "setConnectType = " + type);
        connectType = type;
    }

    @Override
    public int getConnectType() throws PrinterException {
        Log.i(TAG, "getConnectType = " + connectType);
        return connectType;
    }

    /**
     * The total is stored as a decimal string and is parsed and truncated, so "123.75" returns
     * 123. A non-numeric stored value throws NumberFormatException.
     */
    @Override
    public int getTotalPrintedLength() throws PrinterException {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE);

        String value = sharedPreferences.getString("print_total_length", "0");
        return (int) Double.valueOf(value).doubleValue();
    }

    /**
     * Clears both the in-memory current length and the persisted total.
     */
    @Override
    public void resetTotalPrintedLength() throws PrinterException {
        SelravelServiceManager.currentPrintLength = 0;

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("print_total_length", "0");
        editor.commit();
    }

    /**
     * Returns the static TextSize rather than nSize. After a print resets nSize to 24, this still
     * reports the last size used until attributes are built again.
     */
    @Override
    public int getFontSize() throws PrinterException {
        return SelravelServiceManager.TextSize;
    }

    /**
     * Receives callbacks from the remote printer service for every call made with
     * mPrinterCallback; onLength is the only one that changes state.
     */
    class PrinterCallback extends IPrinterCallback.Stub {
        @Override
        public void onException(int code, String msg) throws RemoteException {
            Log.d(TAG, "pint error errorCode:" + code + ", detail:" + msg);
        }

        @Override
        public void onLength(double current, double total) throws RemoteException {
            Log.d(TAG, "onLength current = " + current + ", total = " + total);

            // Only positive lengths are recorded, so a callback with 0 neither overwrites the
            // current length nor adds to the total.
            if (current > 0) {
                SelravelServiceManager.currentPrintLength = current;
                setTotalPrintLength(SelravelServiceManager.currentPrintLength);
            }
        }

        @Override
        public void onStart() throws RemoteException {
            Log.d(TAG, "start print");
        }

        @Override
        public void onComplete() throws RemoteException {
            Log.d(TAG, "pint success");
        }
    }

    /**
     * Listener passed to POI beginPrint. It calls setPOIPrinterService on finish and on error, and
     * on finish it also records the printed length.
     */
    class POIPrinterListener implements POIPrinterManager.IPrinterListener {
        @Override
        public void onStart() {
            Log.d(TAG, "start print");
        }

        @Override
        public void onFinish() {
            if (SelravelServiceManager.getInstance().getPOIPrinterService() != null) {
                double printerLength = SelravelServiceManager.getInstance().getPOIPrinterService().getPrinterLength();
                double beforePrinterLength = SelravelServiceManager.getInstance().getPOIPrinterService().getBeforePrinterLength();

                Log.d(TAG, "pint success PrinterLength = " + printerLength + ", BeforePrinterLength = " + beforePrinterLength);

                // The difference between the service's running length and its earlier value is
                // taken as this job's length, so 500 and 320 give 180. Equal positive values, such
                // as 200 and 200, count as the whole length, and a running value below the earlier
                // one gives 0.
                if (printerLength == beforePrinterLength && printerLength > 0) {
                    SelravelServiceManager.currentPrintLength = printerLength;
                } else if (printerLength > beforePrinterLength) {
                    SelravelServiceManager.currentPrintLength = printerLength - beforePrinterLength;
                } else {
                    SelravelServiceManager.currentPrintLength = 0;
                }

                // The total is updated even when the current length is 0, in which case it adds
                // nothing.
                setTotalPrintLength(SelravelServiceManager.currentPrintLength);
            }
            SelravelServiceManager.getInstance().setPOIPrinterService();
        }

        @Override
        public void onError(int error, String msg) {
            Log.d(TAG, "pint error errorCode:" + error + ", detail:" + msg);
            SelravelServiceManager.getInstance().setPOIPrinterService();
        }
    }

    /**
     * Created during construction, before the constructor body runs, and reused for every
     * beginPrint call.
     */
    private POIPrinterListener printer_callback = new POIPrinterListener();

    /**
     * Builds a POI text line from the style fields and also updates the static TextSize. Double
     * width and height are expressed through text size and horizontal scale: nSize 24 with double
     * height gives size 48 at scale 0.5, so only the height grows, while both flags give size 48
     * at scale 1.
     */
    private TextPrintLine getTextPrintLine(String text) {
        TextPrintLine tl = new TextPrintLine();
        tl.setType(0);

        tl.setBold(isBold);
        tl.setItalic(isItalic);
        tl.setInvert(isInvert);
        tl.setMirrorInvertY(isInvertWords);
        tl.setPaddingLeft(nLeftSpace);
        tl.setPosition(nAlignment);

        if (isDubleWidth && isDoubleHeight) {

            tl.setTextScaleX(1);
            tl.setSize(nSize * 2);
        } else if (isDubleWidth) {

            tl.setTextScaleX(2);
            tl.setSize(nSize);
        } else if (isDoubleHeight) {

            tl.setTextScaleX(0.5f);
            tl.setSize(nSize * 2);
        } else {

            tl.setTextScaleX(1);
            tl.setSize(nSize);
        }

        tl.setLetterSpacing(nLetterSpace);
        tl.setContent(text);

        SelravelServiceManager.TextSize = nSize;

        return tl;
    }

    /**
     * Builds the Integer attribute map used by the remote service and, through PrinterAttributes,
     * by the Bluetooth byte builders. Typeface is encoded as 0 plain, 1 bold, 2 italic and 3 bold
     * italic. Double height here keeps scale x at 1 with a doubled size, unlike the 0.5 used for
     * POI lines.
     */
    private Map<String, Integer> getTextAttributes() {
        Map<String, Integer> mapAttributes = new HashMap<String, Integer>();

        if (isBold && isItalic) {

            mapAttributes.put("key_attributes_typeface", 3);
        } else if (isBold) {

            mapAttributes.put("key_attributes_typeface", 1);
        } else if (isItalic) {

            mapAttributes.put("key_attributes_typeface", 2);
        } else {

            mapAttributes.put("key_attributes_typeface", 0);
        }

        mapAttributes.put("key_attributes_reverse", isInvert ? 1 : 0);

        mapAttributes.put("key_attributes_invert_bitmap", isInvertWords ? 1 : 0);

        mapAttributes.put("key_attributes_marginleft", nLeftSpace);

        mapAttributes.put("key_attributes_align", nAlignment);

        if (isDubleWidth && isDoubleHeight) {

            mapAttributes.put("key_attributes_textscalex", 1);
            mapAttributes.put("key_attributes_textsize", nSize * 2);
        } else if (isDubleWidth) {

            mapAttributes.put("key_attributes_textscalex", 2);
            mapAttributes.put("key_attributes_textsize", nSize);
        } else if (isDoubleHeight) {

            mapAttributes.put("key_attributes_textscalex", 1);
            mapAttributes.put("key_attributes_textsize", nSize * 2);
        } else {

            mapAttributes.put("key_attributes_textscalex", 1);
            mapAttributes.put("key_attributes_textsize", nSize);
        }

        mapAttributes.put("key_attributes_linespace", nLineSpace);

        mapAttributes.put("key_attributes_gray", nIntensity);

        // Keeps the static TextSize in step with the size just encoded.
        SelravelServiceManager.TextSize = nSize;

        return mapAttributes;
    }

    /**
     * Sends a three-byte gray command with the intensity in the last byte. nIntensity is at most
     * 200, so its low 8 bits hold it whole; for example, 200 is sent as 0xC8.
     */
    private void sendGray() throws PrinterException {
        if (BluetoothPrinterHelper.btConnected) {

            byte[] cmdBtSetGray = new byte[3];
            cmdBtSetGray[0] = 18;
            cmdBtSetGray[1] = '#';

            int lValue = (nIntensity & 0xFF);

            cmdBtSetGray[2] = (byte) lValue;

            BluetoothPrinterHelper.sendData(mContext, cmdBtSetGray);
        } else {
            throw new PrinterException(1005, "Bluetooth not connected");
        }
    }

    /**
     * Reads bytes 6 and 7 as a little-endian 16-bit value and divides by 8, so 0x40 and 0x01 give
     * 320 / 8 = 40.0. A null array or one shorter than 8 bytes gives 0, which callers skip when
     * recording.
     */
    private double calcPrinterLength(byte[] printBytes) {
        double mPrinterLength = 0;

        if (printBytes != null && printBytes.length >= 8) {
            mPrinterLength = (float) ((printBytes[6] & 0xff) + (printBytes[7] & 0xff) * 256) / 8;
        }

        return mPrinterLength;
    }

    /**
     * Adds mlength to the stored decimal string and writes the sum back with a synchronous commit,
     * so "100.0" plus 40.0 stores "140.0".
     */
    private void setTotalPrintLength(double mlength) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE);

        String value = sharedPreferences.getString("print_total_length", "0");
        double total = mlength + Double.valueOf(value);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("print_total_length", String.valueOf(total));
        editor.commit();
    }
}
