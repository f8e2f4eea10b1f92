/*
 * Stand-in for the terminal's thermal printer: content is added to a page, and startPrinting
 * moves the page to the printed output, unless the printer is out of paper, overheated or busy,
 * which it then reports by code. The status bundle carries that code under "status".
 */
package com.jaltedex.posservice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.printer.IPrinter;
import com.jaltedex.service.aidl.printer.IPrinterListener;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;

import java.util.ArrayList;
import java.util.List;

public class PrinterDevice extends IPrinter.Stub {
    /** Printed lines in order: "text size=S align=A: text", "bitmap WxH", "qrcode W content", ... */
    public final List<String> output = new ArrayList<>();
    public final List<String> page = new ArrayList<>();
    public boolean paper = true;
    public boolean overheated;
    public boolean busy;
    public int mileage;

    public int status() {
        if (busy) {
            return JalteDexErrorCode.ERR_SVR_SERVER_BUSY;
        }
        if (!paper) {
            return JalteDexErrorCode.ERR_PRINTER_RUN_OUT_PAPER;
        }
        return overheated ? JalteDexErrorCode.ERR_PRINTER_TEMPERATURE : 0;
    }

    @Override
    public int printerInit() {
        int status = status();
        if (status == 0) {
            page.clear();
        }
        return status;
    }

    @Override
    public Bundle getPrinterStatus() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status());
        return bundle;
    }

    @Override
    public int setPrintFont(Bundle font) {
        return 0;
    }

    @Override
    public int setLineSpacing(int pixel) {
        return 0;
    }

    @Override
    public int feedPaper(int pixel) {
        page.add("feed " + pixel);
        return 0;
    }

    @Override
    public int addPicture(int printType, Bitmap bitmap) {
        if (bitmap == null) {
            return JalteDexErrorCode.ERR_PARAMETER;
        }
        page.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return 0;
    }

    @Override
    public int addSingleText(Bundle text) {
        if (text == null || text.getString("Text") == null) {
            return JalteDexErrorCode.ERR_PARAMETER;
        }
        // Each line break ends a printed line; a closing one adds no empty line.
        String[] lines = text.getString("Text").split("\n", -1);
        for (int i = 0; i < lines.length - (lines.length > 1 && lines[lines.length - 1].isEmpty() ? 1 : 0); i++) {
            page.add(textLine(text, lines[i]));
        }
        return 0;
    }

    @Override
    public int addMultiText(List<Bundle> texts) {
        StringBuilder line = new StringBuilder();
        for (Bundle text : texts) {
            line.append(line.length() == 0 ? "" : " | ").append(text.getString("Text"));
        }
        page.add(textLine(texts.get(0), line.toString()));
        return 0;
    }

    private static String textLine(Bundle text, String line) {
        int align = text.getInt("Align");
        return "text size=" + text.getInt("FontSize") + " align=" + (align == 2 ? "CENTER" : align == 4 ? "RIGHT" : "LEFT") + ": " + line;
    }

    @Override
    public int startPrinting(Bundle config, IPrinterListener listener) throws RemoteException {
        int status = status();
        if (status != 0) {
            listener.onError(status);
            return status;
        }
        output.addAll(page);
        mileage += page.size();
        page.clear();
        listener.onFinish();
        return 0;
    }

    @Override
    public int clearPrinterMileage() {
        mileage = 0;
        return 0;
    }

    @Override
    public int getPrinterMileage(int[] value) {
        value[0] = mileage;
        return 0;
    }

    @Override
    public int setGrayLevel(int level) {
        return 0;
    }

    @Override
    public int addQrCode(int width, int errorLevel, String content) {
        page.add("qrcode " + width + " " + content);
        return 0;
    }

    @Override
    public int addBarCode(int type, int width, int height, String content) {
        page.add("barcode " + type + " " + content);
        return 0;
    }

    @Override
    public int setDefaultAlignment(Bundle alignment) {
        return 0;
    }
}
