/*
 * Implements SPIPrinter by forwarding each call to the printer service returned by
 * ServiceHelper.getPrinterManager(), which is fetched again on every call. Most methods log, pass
 * their arguments through and print any exception without rethrowing it. A few turn the service's
 * int results into EPrinterReturnsSP values through getResult or getStatus. The listener-based
 * print methods report the outcome through onSuccess or onError instead. One shared instance is
 * handed out by getInstance, and setAlignmentSP records the last alignment in instance state.
 */
package com.dorvafen.spiralis.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP;
import com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP;
import com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP;
import com.dorvafen.spiralis.printer.enums.EPrinterStyleSP;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.ServiceHelper;

/**
 * 打印机逻辑实现
 */
public class PrinterImpl implements SPIPrinter {
    /**
     * Resolves to the runtime class's simple name, so log lines are tagged with the concrete
     * class.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static PrinterImpl printerImpl;

    /**
     * Static and overwritten on each getInstance call, so it always holds the most recently passed
     * context.
     */
    private static Context mContext;

    /**
     * Holds the last alignment given to setAlignmentSP and starts as LEFT until that method is
     * called.
     */
    private EPrinterAlignmentSP gravity = EPrinterAlignmentSP.LEFT;

    private PrinterImpl() {

    }

    /**
     * Being synchronized ensures at most one instance is built even with concurrent first calls.
     * The context is still replaced on every call, not only the first.
     */
    public synchronized static PrinterImpl getInstance(Context context) {
        if (null == printerImpl)
            printerImpl = new PrinterImpl();
        mContext = context;
        return printerImpl;
    }

    /**
     * Only 1 maps to SUCCESS and every other code maps to GENERIC_ERROR. For example, initSP's
     * fallback of 0 becomes GENERIC_ERROR.
     */
    private EPrinterReturnsSP getResult(int ret) {
        EPrinterReturnsSP res = EPrinterReturnsSP.GENERIC_ERROR;
        switch (ret) {
            case 1:
                res = EPrinterReturnsSP.SUCCESS;
                break;
        }
        return res;
    }

    /**
     * Maps the service's status code: 1 gives SUCCESS, -1 BUSY_PRINTER and 0 WITHOUT_PAPER. Any
     * other value, such as 2, falls to GENERIC_ERROR.
     */
    private EPrinterReturnsSP getStatus(int ret) {
        EPrinterReturnsSP res = EPrinterReturnsSP.GENERIC_ERROR;
        switch (ret) {
            case 1:
                res = EPrinterReturnsSP.SUCCESS;
                break;
            case -1:
                res = EPrinterReturnsSP.BUSY_PRINTER;
                break;
            case 0:
                res = EPrinterReturnsSP.WITHOUT_PAPER;
                break;
            default:
                res = EPrinterReturnsSP.GENERIC_ERROR;
        }
        return res;
    }

    @Override
    public int cutPaperSP(int cutMode) throws SPPrinterException {
        Log.d(TAG, "######cutPaperSP######");
        int ret = -1;
        return ret;
    }

    /**
     * The flag goes straight to the service, and exceptions are only printed, so the caller gets
     * no sign of failure despite the throws clause.
     */
    @Override
    public void doubleHeightSP(boolean double_h_on) throws SPPrinterException {
        Log.d(TAG, "######doubleHeightSP######");
        try {
            ServiceHelper.getPrinterManager().doubleHeightSP(double_h_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doubleWidthSP(boolean double_w_on) throws SPPrinterException {
        Log.d(TAG, "######doubleWidthSP######");
        try {
            ServiceHelper.getPrinterManager().doubleWidthSP(double_w_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCutModeSP() throws SPPrinterException {
        Log.d(TAG, "######getCutModeSP######");
        int ret = -1;
        return ret;
    }

    @Override
    public int getDotLineSP() throws SPPrinterException {
        Log.d(TAG, "######getDotLineSP######");
        // Starting at 0 means a throwing service call yields 0 as the dot count.
        int ret = 0;
        try {
            ret = ServiceHelper.getPrinterManager().getDotLinesp();
        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }
        return ret;
    }

    @Override
    public EPrinterReturnsSP getStatusSP() throws SPPrinterException {
        // A throwing service call is reported as GENERIC_ERROR.
        int ret = 0;
        try {
            ret = ServiceHelper.getPrinterManager().getStatusSP();
        } catch (Exception e) {
            e.printStackTrace();
            return EPrinterReturnsSP.GENERIC_ERROR;
        }
        // The raw status passes through getStatus, so for example a service result of 0 is
        // returned as WITHOUT_PAPER.
        return getStatus(ret);
    }

    @Override
    public EPrinterReturnsSP initSP() throws SPPrinterException {
        Log.d(TAG, "######openSP######");
        // If initSP throws, ret stays 0, which getResult turns into GENERIC_ERROR. Only a service
        // result of 1 gives SUCCESS.
        int ret = 0;
        try {
            ret = ServiceHelper.getPrinterManager().initSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getResult(ret);
    }

    @Override
    public void invertSP(boolean mode) throws SPPrinterException {
        Log.d(TAG, "######invertSP######");
        try {
            // The boolean is forwarded unchanged to the service's spInvert.
            ServiceHelper.getPrinterManager().spInvert(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void invertWordsSP(boolean mode) throws SPPrinterException {
        Log.d(TAG, "######invertWordsSP######");
        Log.d(TAG, "invert:" + mode);
    }

    @Override
    public void leftIndentSP(int interval) throws SPPrinterException {
        Log.d(TAG, "######leftIndentSP######");
        try {
            // The indent value reaches spLeftIndent unchanged, and failures are only printed.
            ServiceHelper.getPrinterManager().spLeftIndent(interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lineWrapSP(int n) throws SPPrinterException {
        Log.d(TAG, "######lineWrapSP######");
        try {
            // Passes n unchanged to the service's lineWrapSP.
            ServiceHelper.getPrinterManager().lineWrapSP(n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void presetCutPaperSP(int value) throws SPPrinterException {
        Log.d(TAG, "######presetCutPaperSP######");
        Log.d(TAG, "mode:" + value);
    }

    @Override
    public void printBitmapSP(Bitmap bmp) throws SPPrinterException {
        Log.d(TAG, "######printBitmapSP######");
        try {
            ServiceHelper.getPrinterManager().printBitmapSP(bmp);
        } catch (Exception e) {
            // This is the only bitmap method that rethrows. Any service failure becomes an
            // SPPrinterException carrying the SERVICE_UNAVAILABLE code.
            throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod());
        }
    }

    @Override
    public void printBitmapWithMonoThresholdSP(Bitmap bmp, EPrinterBitmapModeSP bitmapModeSP) throws SPPrinterException {
        Log.d(TAG, "######printBitmapWithMonoThresholdSP######");
        try {
            // A null mode throws here inside the try, so the exception is printed and nothing is
            // sent to the service.
            Log.i(TAG, "mode :" + bitmapModeSP.name());
            // The service receives the enum constant's name as a string, not the enum itself.
            ServiceHelper.getPrinterManager().printBitmapWithMonoThresholdSP(bmp, bitmapModeSP.name());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void printSP(Bitmap bmp, SPPrinterListener spPrinterListener) {
        Log.d(TAG, "######printSP######");
        try {
            ServiceHelper.getPrinterManager().printSP(bmp);
            // Runs only after the service call returns without throwing; on failure the listener
            // gets onError with SERVICE_UNAVAILABLE, and a null listener's exception is absorbed.
            spPrinterListener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (spPrinterListener != null)
                spPrinterListener.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod());
        }
    }

    @Override
    public void printStrDirectlySP(String str, SPPrinterListener spPrinterListener) {
        Log.d(TAG, "######printStrDirectlySP######");
        Log.d(TAG, "printStrDirectlySP text:" + str);
        try {
            ServiceHelper.getPrinterManager().printStrDirectlySP(str);
            // onSuccess runs only once the service call returns. With a null listener, the
            // resulting NullPointerException lands in the catch, where the null check also skips
            // onError, so the call ends silently.
            spPrinterListener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (spPrinterListener != null)
                spPrinterListener.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod());
        }
    }

    @Override
    public void printStrSP(String str, String path) throws SPPrinterException {
        Log.d(TAG, "######printStrSP######");
        // A null or empty string returns before the service is reached, logging an error instead.
        if (null == str || str.length() == 0) {
            Log.e(TAG, "printer message is null!");
            return;
        }
        try {
            // The service's return code is only logged and is never passed back to the caller.
            int ret = ServiceHelper.getPrinterManager().printStrSP(str, path);
            Log.d(TAG, "printStrSP ret :" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAlignmentSP(EPrinterAlignmentSP gravity) throws SPPrinterException {
        Log.d(TAG, "######setAlignmentSP######");
        // Stored before the service calls, so gravity reflects the request even if the service
        // then throws.
        this.gravity = gravity;
        try {
            // Each alignment is sent as its upper-case name, for example CENTER as "CENTER". A
            // null value matches none of the checks and sends nothing.
            if (gravity == EPrinterAlignmentSP.CENTER)
                ServiceHelper.getPrinterManager().setAlignmentSP("CENTER");
            if (this.gravity == EPrinterAlignmentSP.LEFT)
                ServiceHelper.getPrinterManager().setAlignmentSP("LEFT");
            if (this.gravity == EPrinterAlignmentSP.RIGHT)
                ServiceHelper.getPrinterManager().setAlignmentSP("RIGHT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setFontPathSP(String fontPath) throws SPPrinterException {
        Log.d(TAG, "######setFontPathSP######");
        Log.d(TAG, "fontPath:" + fontPath);
        try {
            ServiceHelper.getPrinterManager().setFontPathSP(fontPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 whether or not the service call threw.
        return 0;
    }

    @Override
    public EPrinterReturnsSP setGraySP(int gray) {
        Log.d(TAG, "######setGraySP######");
        try {
            // The gray value is forwarded unchanged; a throw is reported as GENERIC_ERROR rather
            // than rethrown.
            ServiceHelper.getPrinterManager().setGraySP(gray);
        } catch (Exception e) {
            e.printStackTrace();
            return EPrinterReturnsSP.GENERIC_ERROR;
        }

        // Reports SUCCESS once the service call returns without throwing.
        return EPrinterReturnsSP.SUCCESS;
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, boolean state) throws
            SPPrinterException {
        Log.d(TAG, "######setPrinterStyleSP######");
        try {
            // The style is sent by enum name. A null style throws inside the try and is swallowed.
            ServiceHelper.getPrinterManager().setPrinterStyleSP(style.name(), state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, spaceSetSP(1, 24) results in spSpaceSet(24, 1).
     */
    @Override
    public void spaceSetSP(int interval0, int interval1) throws SPPrinterException {
        Log.d(TAG, "######spaceSetSP######");
        try {
            // the service takes the two values in reverse order
            ServiceHelper.getPrinterManager().spSpaceSet(interval1, interval0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public EPrinterReturnsSP startSP() throws SPPrinterException {
        Log.d(TAG, "######startSP######");
        try {
            ServiceHelper.getPrinterManager().startPrint();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to start is reported as SERVICE_UNAVAILABLE instead of being thrown.
            return EPrinterReturnsSP.SERVICE_UNAVAILABLE;
        }
        // NORMALLY is returned once startPrint returns without throwing.
        return EPrinterReturnsSP.NORMALLY;
    }

    @Override
    public void stepSP(int n) throws SPPrinterException {
        Log.d(TAG, "######stepSP######");
        Log.d(TAG, "pixels:" + n);
        try {
            // The step count n is forwarded as given, and errors are only printed.
            ServiceHelper.getPrinterManager().stepSP(n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPrinterStyleSP(EPrinterStyleSP style, int state) throws
            SPPrinterException {
        Log.d(TAG, "######setPrinterStyleSP######");
        try {
            // The int overload goes to setPrinterStyleIntSP, separate from the boolean overload's
            // setPrinterStyleSP, with the style again sent by name.
            ServiceHelper.getPrinterManager().setPrinterStyleIntSP(style.name(), state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printSP(Bitmap bmp, int nCutMode, SPPrinterListener spPrinterListener) {
        Log.d(TAG, "######printSP######");
        try {
            // Follows the same callback pattern as the other printSP: bitmap and cut mode go to
            // printCutModeSP, then onSuccess runs, or onError with SERVICE_UNAVAILABLE if the call
            // throws.
            ServiceHelper.getPrinterManager().printCutModeSP(bmp, nCutMode);
            spPrinterListener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (spPrinterListener != null)
                spPrinterListener.onError(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod());
        }
    }


}
