/*
 * Drives the LCD through five static native calls: open, close, text print, brightness and BMP
 * print. Callers get the shared instance from the class-keyed getInstance in BaseManager. Each
 * public method makes one native call. If the native library cannot be linked
 * (UnsatisfiedLinkError), it throws LcdException -31001. Any negative return becomes an
 * LcdException carrying that code, except -20, which is reported as -31001. lcdPrint also turns
 * "\x" hex escapes into UTF-8 text before the native call.
 */
package com.sunmi.api;

import android.util.Log;

import com.sunmi.api.exception.LcdException;

import java.net.URLDecoder;

/**
 * 屏幕接口类
 */
public class LcdManager extends BaseManager {
    private static final String TAG = "LcdManager";

    public static LcdManager getInstance() {
        return getInstance(LcdManager.class);
    }

    /**
     * 打开LCD屏
     *
     * @throws LcdException
     */
    public void lcdOpen() throws LcdException {
        int code;
        try {
            code = nativeLcdOpen();
        } catch (UnsatisfiedLinkError e) {
            throw new LcdException(-31001);
        }
        if (code < 0) {
            // -20 is folded into the same -31001 code used for a missing native library; other
            // negative codes pass through unchanged.
            throw new LcdException(code == -20 ? -31001 : code);
        }
    }

    /**
     * 关闭LCD屏
     *
     * @throws LcdException
     */
    public void lcdClose() throws LcdException {
        int code;
        try {
            code = nativeLcdClose();
        } catch (UnsatisfiedLinkError e) {
            throw new LcdException(-31001);
        }
        if (code < 0) {
            throw new LcdException(code == -20 ? -31001 : code);
        }
    }

    /**
     * 文本打印
     *
     * @param mode 打印模式
     * @param text UTF-8字符串
     * @throws LcdException
     */
    public void lcdPrint(int mode, String text) throws LcdException {
        if (text == null) {
            throw new LcdException(-2);
        }
        // The regex matches a literal backslash followed by x, so "\x41" becomes "%41", which the
        // URL decoding below turns into "A". Multi-byte escapes are decoded together as UTF-8.
        text = text.replaceAll("\\\\x", "%");
        String decodeStr = text;
        // URL decoding also turns '+' into a space. If decoding throws, for example on a malformed
        // % sequence, the error is only logged and the rewritten text, % signs included, is
        // printed as is.
        try {
            decodeStr = URLDecoder.decode(text, "utf-8");
        } catch (Exception e1) {
            Log.e(TAG, "decode error");
        }
        int code;
        try {
            code = nativeLcdPrint(mode, decodeStr);
        } catch (UnsatisfiedLinkError e) {
            throw new LcdException(-31001);
        }
        if (code < 0) {
            throw new LcdException(code == -20 ? -31001 : code);
        }
    }

    /**
     * LCD屏亮度设置
     *
     * @param brightness 亮度
     * @throws LcdException
     */
    public void lcdBrightness(int brightness) throws LcdException {
        // Only negative values are rejected here; no upper bound is checked before the native
        // call.
        if (brightness < 0) {
            throw new LcdException(-2);
        }
        int code;
        try {
            code = nativeLcdBrightness(brightness);
        } catch (UnsatisfiedLinkError e) {
            throw new LcdException(-31001);
        }
        if (code < 0) {
            throw new LcdException(code == -20 ? -31001 : code);
        }
    }

    /**
     * LCD屏打印BMP图片
     *
     * @param bmpData 图片数据
     * @throws LcdException
     */
    public void lcdPrintBmp(byte[] bmpData) throws LcdException {
        // bmpData goes to native code without any null or length check.
        int code;
        try {
            code = nativeLcdPrintBmp(bmpData);
        } catch (UnsatisfiedLinkError e) {
            throw new LcdException(-31001);
        }
        if (code < 0) {
            throw new LcdException(code == -20 ? -31001 : code);
        }
    }

    private static native int nativeLcdOpen();

    private static native int nativeLcdClose();

    private static native int nativeLcdPrint(int mode, String text);

    private static native int nativeLcdBrightness(int brightness);

    private static native int nativeLcdPrintBmp(byte[] bmpData);
}
