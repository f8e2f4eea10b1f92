/*
 * Wraps a vendor printer and forwards each print, style, cut and status call to it. Calmeza enum
 * arguments are turned into vendor constants by switches, and vendor return enums come back
 * through PrinterReturnMapper. Several methods reject null or empty arguments with
 * INVALID_PARAMETER before the vendor is reached, and the left indent and gray level are clamped
 * first. Bluetooth connection and text size are not supported and throw METHOD_UNAVAILABLE. Unlike
 * the other members, setGraySP reports failure by returning GENERIC_ERROR instead of throwing.
 */
package br.com.priritix.tectoysallmodules;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import lombok.SneakyThrows;

/**
 * Adapts the vendor SPIPrinter to the calmeza SPIPrinter interface. Every vendor SPPrinterException
 * is rethrown as the calmeza type, with its error code translated by
 * PrinterReturnsConverter.fromCode, so callers never see vendor exception types.
 */
public final class DorvafenPrinterAdapter implements br.com.calmeza.printer.SPIPrinter {

    /**
     * Vendor printer that receives the delegated calls; it is set once in the constructor and
     * never replaced.
     */
    public final com.dorvafen.spiralis.printer.SPIPrinter printer;

    public DorvafenPrinterAdapter(com.dorvafen.spiralis.printer.SPIPrinter printer) {
        this.printer = printer;
    }

    @Override public int cutPaperSP(int mode) throws br.com.calmeza.printer.SPPrinterException {
        // Returns -1 whenever the vendor cut does not throw, whatever mode was requested.
        try { printer.cutPaperSP(mode); InstanceHolder.getInstance(); return -1;
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void doubleHeightSP(boolean v) throws br.com.calmeza.printer.SPPrinterException {
        try { printer.doubleHeightSP(v); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void doubleWidthSP(boolean v) throws br.com.calmeza.printer.SPPrinterException {
        try { printer.doubleWidthSP(v); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public int getCutModeSP() throws br.com.calmeza.printer.SPPrinterException {
        // The vendor's cut mode value is returned as is, with no translation.
        try { return printer.getCutModeSP(); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public int getDotLineSP() throws br.com.calmeza.printer.SPPrinterException {
        try { return printer.getDotLineSP(); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public br.com.calmeza.printer.enums.EPrinterReturnsSP getStatusSP() throws br.com.calmeza.printer.SPPrinterException {
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP r = printer.getStatusSP();
            // A null vendor status is reported as GENERIC_ERROR. This exception is the calmeza
            // type, so the vendor catch below does not intercept it, and it reaches the caller
            // unchanged.
            if (r == null) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.GENERIC_ERROR); }
            // A non-null vendor status is translated to the calmeza enum by PrinterReturnMapper. A
            // vendor exception is translated by its numeric code through PrinterReturnsConverter.
            return PrinterReturnMapper.toPrinterReturnsSP(r);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public br.com.calmeza.printer.enums.EPrinterReturnsSP initSP() throws br.com.calmeza.printer.SPPrinterException {
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP r = printer.initSP();
            // A null vendor result becomes GENERIC_ERROR, exactly as in getStatusSP.
            if (r == null) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.GENERIC_ERROR); }
            return PrinterReturnMapper.toPrinterReturnsSP(r);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void invertSP(boolean v) throws br.com.calmeza.printer.SPPrinterException {
        try { printer.invertSP(v); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override
    public void leftIndentSP(int value) throws br.com.calmeza.printer.SPPrinterException {
        // Clamps the indent to the range 0 to 300 before forwarding. For example, -5 becomes 0,
        // 450 becomes 300, and 120 passes through unchanged.
        try { value = (value <= 300 ? Math.max(value, 0) : 300); printer.leftIndentSP(value); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void lineWrapSP(int n) throws br.com.calmeza.printer.SPPrinterException {
        // The line count is forwarded without range checks, so zero or negative values go to the
        // vendor as they are.
        try { printer.lineWrapSP(n); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void presetCutPaperSP(int v) throws br.com.calmeza.printer.SPPrinterException {
        try { printer.presetCutPaperSP(v); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void printBitmapSP(Bitmap bmp) throws br.com.calmeza.printer.SPPrinterException {
        // The null check sits outside the try, so a null bitmap fails with INVALID_PARAMETER
        // without the vendor being called.
        if (bmp == null) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try { printer.printBitmapSP(bmp); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void printBitmapWithMonoThresholdSP(Bitmap bmp, br.com.calmeza.printer.enums.EPrinterBitmapModeSP mode) throws br.com.calmeza.printer.SPPrinterException {
        // Both the bitmap and the mode must be non-null; either missing fails with
        // INVALID_PARAMETER before any vendor call.
        if (bmp == null || mode == null) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP m;
            // Maps each calmeza bitmap mode to the vendor constant of the same name. A new calmeza
            // mode needs a case here.
            switch (mode) {
                case NORMAL:                    m = com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP.NORMAL; break;
                case GRAYSCALE:                 m = com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP.GRAYSCALE; break;
                case HIGH_INTENSITY_BLACK_WHITE:m = com.dorvafen.spiralis.printer.enums.EPrinterBitmapModeSP.HIGH_INTENSITY_BLACK_WHITE; break;
                default: m = null; break;
            }
            printer.printBitmapWithMonoThresholdSP(bmp, m);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) {
            InstanceHolder.getInstance();
            throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    @Override public void printStrSP(String s, String charset) throws br.com.calmeza.printer.SPPrinterException {
        // TextUtils.isEmpty is true for both null and "", so both are rejected. A string of spaces
        // is not empty and is sent to the vendor.
        if (TextUtils.isEmpty(s)) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        // A null charset falls back to UTF-8. An empty charset string is not replaced and is
        // passed to the vendor as it is.
        String c = charset == null ? "UTF-8" : charset;
        try { printer.printStrSP(s, c); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void setAlignmentSP(br.com.calmeza.printer.enums.EPrinterAlignmentSP alignment) throws br.com.calmeza.printer.SPPrinterException {
        // A null alignment is rejected here, because a switch on a null enum would otherwise fail
        // with a NullPointerException that neither catch handles.
        if (alignment == null) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP a;
            // Maps each calmeza alignment to the vendor constant of the same name. A new calmeza
            // alignment needs a case here.
            switch (alignment) {
                case LEFT:   a = com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP.LEFT; break;
                case RIGHT:  a = com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP.RIGHT; break;
                case CENTER: a = com.dorvafen.spiralis.printer.enums.EPrinterAlignmentSP.CENTER; break;
                default:     a = null; break;
            }
            printer.setAlignmentSP(a);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) {
            InstanceHolder.getInstance();
            throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    @Override public void setConnectBluetoothDeviceSP(BluetoothDevice device, Handler handler) throws br.com.calmeza.printer.SPPrinterException {
        // Bluetooth connection is not offered by this adapter. The call fails with
        // METHOD_UNAVAILABLE whatever device or handler is passed.
        throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override public int setFontPathSP(String path) throws br.com.calmeza.printer.SPPrinterException {
        // A null or empty font path fails with INVALID_PARAMETER. Otherwise, the vendor's integer
        // result is returned unchanged.
        if (TextUtils.isEmpty(path)) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try { return printer.setFontPathSP(path); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    /**
     * Declares no checked exception, so all failures must come back as a returned value instead.
     */
    @Override public br.com.calmeza.printer.enums.EPrinterReturnsSP setGraySP(int gray) {
        // Clamps the gray level to 0 to 200; for example, 250 becomes 200 and -3 becomes 0.
        // Catching Exception also covers runtime failures from the vendor or the mapper, and any
        // of them yields GENERIC_ERROR.
        try { gray = (gray <= 200 ? Math.max(gray, 0) : 200); com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP r = printer.setGraySP(gray);
            return PrinterReturnMapper.toPrinterReturnsSP(r);
        } catch (Exception e) { InstanceHolder.getInstance(); return br.com.calmeza.printer.enums.EPrinterReturnsSP.GENERIC_ERROR; }
    }

    @Override public void setPrinterStyleSP(br.com.calmeza.printer.enums.EPrinterStyleSP style, boolean value) throws br.com.calmeza.printer.SPPrinterException {
        if (style == null) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        // The two spacing styles carry a numeric value and belong to the int overload of this
        // method. Here they are rejected with INVALID_PARAMETER before the switch.
        if (style == br.com.calmeza.printer.enums.EPrinterStyleSP.LINE_SPACE || style == br.com.calmeza.printer.enums.EPrinterStyleSP.LEFT_SPACE) {
            throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterStyleSP s;
            switch (style) {
                case BOLD_STYLE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.BOLD_STYLE; break;
                case LEFT_SPACE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.LEFT_SPACE; break;
                case LINE_SPACE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.LINE_SPACE; break;
                case DOUBLE_WIDTH:      s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.DOUBLE_WIDTH; break;
                case ITALIC_STYLE:      s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.ITALIC_STYLE; break;
                case DOUBLE_HEIGHT:     s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.DOUBLE_HEIGHT; break;
                case INVERTED_WORD_STYLE: s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.INVERTED_WORD_STYLE; break;
                // This exception is of the calmeza type, so the vendor catch below lets it pass to
                // the caller unchanged.
                default: throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER);
            }
            // The boolean switches the chosen style on or off on the vendor printer.
            printer.setPrinterStyleSP(s, value);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) {
            InstanceHolder.getInstance();
            throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    @Override public void setSizeSP(int size) throws br.com.calmeza.printer.SPPrinterException {
        size = Math.min(size, 100);
        // Text size is not supported: this method always throws METHOD_UNAVAILABLE and never calls
        // the vendor.
        throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setSpaceSP(int left, int line) throws br.com.calmeza.printer.SPPrinterException {
        // Maps to the vendor method spaceSetSP, with left and line in the same order and without
        // clamping.
        try { printer.spaceSetSP(left, line); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public br.com.calmeza.printer.enums.EPrinterReturnsSP startSP() throws br.com.calmeza.printer.SPPrinterException {
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP r = printer.startSP();
            // A null start result becomes GENERIC_ERROR, as in getStatusSP and initSP.
            if (r == null) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.GENERIC_ERROR); }
            return PrinterReturnMapper.toPrinterReturnsSP(r);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }

    @Override public void stepSP(int step) throws br.com.calmeza.printer.SPPrinterException {
        // The step count is forwarded unchecked.
        try { printer.stepSP(step); }
        catch (com.dorvafen.spiralis.printer.SPPrinterException e) { InstanceHolder.getInstance(); throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError())); }
    }
    
    /**
     * SneakyThrows lets the checked calmeza SPPrinterException escape even though this override
     * declares no throws clause.
     */
    @SneakyThrows
    @Override public void setPrinterStyleSP(br.com.calmeza.printer.enums.EPrinterStyleSP style, int value) {
        // Only LINE_SPACE and LEFT_SPACE are accepted here. A null style also fails this test and
        // is rejected with INVALID_PARAMETER before the switch is reached.
        if (style != br.com.calmeza.printer.enums.EPrinterStyleSP.LINE_SPACE && style != br.com.calmeza.printer.enums.EPrinterStyleSP.LEFT_SPACE) { throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER); }
        try {
            com.dorvafen.spiralis.printer.enums.EPrinterStyleSP s;
            switch (style) {
                case BOLD_STYLE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.BOLD_STYLE; break;
                case LEFT_SPACE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.LEFT_SPACE; break;
                case LINE_SPACE:        s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.LINE_SPACE; break;
                case DOUBLE_WIDTH:      s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.DOUBLE_WIDTH; break;
                case ITALIC_STYLE:      s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.ITALIC_STYLE; break;
                case DOUBLE_HEIGHT:     s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.DOUBLE_HEIGHT; break;
                case INVERTED_WORD_STYLE: s = com.dorvafen.spiralis.printer.enums.EPrinterStyleSP.INVERTED_WORD_STYLE; break;
                default: throw new br.com.calmeza.printer.SPPrinterException(br.com.calmeza.printer.enums.EPrinterReturnsSP.INVALID_PARAMETER);
            }
            // The numeric value is passed without clamping, unlike the limits applied in
            // leftIndentSP.
            printer.setPrinterStyleSP(s, value);
        } catch (com.dorvafen.spiralis.printer.SPPrinterException e) {
            InstanceHolder.getInstance();
            throw new br.com.calmeza.printer.SPPrinterException(PrinterReturnsConverter.fromCode(e.getCodeError()));
        }
    }


}
