/*
 * Wraps the native Ddi calls for a secondary (extended) LCD behind the ExtendLcd interface,
 * turning each call into an int status. The convention is: -2 when an argument fails its check, -1
 * when the call throws or a local step fails, and otherwise the native return value passed through
 * unchanged. Bitmaps are shown by first writing them to a temporary 24-bit BMP file on external
 * storage and then passing that path to showBmp. The class keeps no fields, so the only shared
 * state is the native display and that temporary file. The size lookup uses the device model
 * property instead of querying the display.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Utils;
import com.xinguodu.ddiinterface.Ddi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Extend Lcd
 *
 */
public class ExtendLcdImpl implements ExtendLcd {

    /**
     * The context is not stored or used, so the instance carries no state.
     */
    public ExtendLcdImpl(Context context) {
    }

    @Override
    public int open() {
        try {
            LogUtils.debug("open----");
            // Catching Error as well as Exception means even a linkage error from the native call
            // is logged and returned as -1 instead of propagating.
            return Ddi.ddi_lcdex_open();
        } catch (Exception | Error e) {
            LogUtils.error("open error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int close() {
        try {
            LogUtils.debug("close----");
            return Ddi.ddi_lcdex_close();
        } catch (Exception | Error e) {
            LogUtils.error("close error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int showText(int x, int y, String text) {
        try {
            LogUtils.debug("showText x:{} y:{} rgb:{}", new Object[]{Integer.valueOf(x), Integer.valueOf(y), text});
            int ret = Ddi.ddi_lcdex_show_text(x, y, text);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("showText error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int brushScreen() {
        try {
            LogUtils.debug("brushScreen----");
            return Ddi.ddi_lcdex_brush_screen();
        } catch (Exception | Error e) {
            LogUtils.error("brushScreen error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int showBmp(String path) {
        LogUtils.debug("showBmp path:{}", path);

        try {
            int ret = Ddi.ddi_lcdex_bmp_show(path);
            LogUtils.debug("ddi_lcdex_bmp_show ret:{}", new Object[]{Integer.valueOf(ret)});
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("showBmp error", e);
            return -1;
        }
    }

    @Override
    public int showBitmap(Bitmap bitmap) {
        LogUtils.debug("showBmp bitmap:{}", new Object[]{bitmap});
        // A null bitmap returns -2 before any file is touched.
        if(bitmap == null) {
            return -2;
        } else {
            try {
                // The image always goes to the same fixed file name in the external storage root,
                // so concurrent calls would write to the same file.
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                File mFile = new File(sdcardPath, "ExtendLcdTempXxX.bmp");
                // Any earlier temp image is removed first; the result of the delete is not
                // checked.
                if(mFile.exists()) {
                    mFile.delete();
                }

                // A failed save returns -1. Otherwise showBmp's return code is passed on.
                boolean bool = saveBitmapAsBMP(bitmap, mFile);
                LogUtils.debug("saveBitmapAsBMP bool:{}", new Object[]{Boolean.valueOf(bool)});
                if(!bool) {
                    return -1;
                }
                return showBmp(mFile.getAbsolutePath());
            } catch (Exception e) {
                LogUtils.error("showBmp error", e);
            }

            return -1;
        }
    }

    /**
     * Writes the bitmap as an uncompressed 24-bit BMP file (bottom-up rows, BGR order, rows padded to 4 bytes).
     */
    public static boolean saveBitmapAsBMP(Bitmap bitmap, File file) {
        // A null bitmap or file returns false without creating anything.
        if (bitmap != null && file != null) {
            FileOutputStream stream = null;

            boolean result;
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                LogUtils.debug("saveBitmapAsBMP width:{} height:{}", new Object[]{Integer.valueOf(width), Integer.valueOf(height)});
                // Each BMP row must be a multiple of 4 bytes. For width 5 a row holds 15 bytes, so
                // padding = (4 - 15 % 4) % 4 = 1 and each stored row is 16 bytes.
                int padding = (4 - (width * 3) % 4) % 4;
                // The 54 is the fixed header (14-byte file header plus 40-byte info header). For
                // width 5 and height 2 the result is 16 * 2 + 54 = 86.
                int fileSize = (width * 3 + padding) * height + 54;
                stream = new FileOutputStream(file);
                byte[] header = new byte[54];
                // The header is little-endian. Only the signature, size, pixel-data offset (54),
                // info-header size (40), width, height, one plane and 24 bits per pixel are set;
                // every other field, including compression, stays 0.
                header[0] = 66;
                header[1] = 77;
                header[2] = (byte)fileSize;
                header[3] = (byte)(fileSize >> 8);
                header[4] = (byte)(fileSize >> 16);
                header[5] = (byte)(fileSize >> 24);
                header[10] = 54;
                header[14] = 40;
                header[18] = (byte)width;
                header[19] = (byte)(width >> 8);
                header[20] = (byte)(width >> 16);
                header[21] = (byte)(width >> 24);
                header[22] = (byte)height;
                header[23] = (byte)(height >> 8);
                header[24] = (byte)(height >> 16);
                header[25] = (byte)(height >> 24);
                header[26] = 1;
                header[28] = 24;
                stream.write(header, 0, 54);
                int offset;
                // One buffer is reused for every row; offset is reset per row, so it never holds
                // stale bytes beyond the written length.
                byte[] rowData = new byte[width * 3 + padding];

                // Rows are written from the last bitmap row to the first because a positive height
                // in the header means bottom-up storage.
                for(int row = height - 1; row >= 0; --row) {
                    offset = 0;

                    for(int col = 0; col < width; ++col) {
                        // getPixel returns packed ARGB, so the low byte is blue, then green, then
                        // red. They are written in that BGR order and alpha is dropped.
                        int pixel = bitmap.getPixel(col, row);
                        rowData[offset++] = (byte)(pixel & 255);
                        rowData[offset++] = (byte)(pixel >> 8 & 255);
                        rowData[offset++] = (byte)(pixel >> 16 & 255);
                    }

                    for(int pad = 0; pad < padding; ++pad) {
                        rowData[offset++] = 0;
                    }

                    stream.write(rowData, 0, offset);
                }

                stream.flush();
                return true;
            } catch (IOException e) {
                LogUtils.error("saveBitmapAsBMP error:{}", new Object[]{e.toString()});
                result = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        LogUtils.error("close outputStream error:{}", new Object[]{e.toString()});
                    }
                }

            }

            // Reached only after an IOException, since the success path returns true from inside
            // the try; the finally block closes the stream on both paths.
            return result;
        } else {
            return false;
        }
    }

    @Override
    public int showBmp(int x, int y, String path) {
        LogUtils.debug("showBmp x:{} y:{} path:{}", new Object[]{Integer.valueOf(x), Integer.valueOf(y), path});
        // Unlike the other wrappers, the native result is kept in ret so the single return covers
        // both the success and the exception path.
        int ret = 0;
        try {

            ret = Ddi.ddi_lcdex_bmp_rect_show(x, y, path);
            LogUtils.debug("ddi_lcdex_bmp_rect_show ret:{}", new Object[]{Integer.valueOf(ret)});
        } catch (Exception | Error e) {
            LogUtils.error("showBmp error", e);
            ret = -1;
        }

        return ret;
    }

    @Override
    public int clearScreen() {
        try {
            LogUtils.debug("clearScreen----");
            return Ddi.ddi_lcdex_clear_screen();
        } catch (Exception | Error e) {
            LogUtils.error("clearScreen error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int setFontSize(ExtendLcdFontSizeEnum fontSizeEnum) {
        LogUtils.debug("setFontSize----fontSizeEnum:{}", fontSizeEnum);
        try {
            // A null size falls back to FONT_ASC16X32 rather than being rejected.
            if(fontSizeEnum == null) {
                fontSizeEnum = ExtendLcdFontSizeEnum.FONT_ASC16X32;
            }

            return Ddi.ddi_lcdex_font_set(fontSizeEnum.getFontSize());
        } catch (Exception | Error e) {
            LogUtils.error("setFontSize error", e.getMessage());
            return -1;
        }
    }

    @Override
    public ExtendLcdFontSizeEnum getFontSize() {
        LogUtils.debug("getFontSize----");
        // Only outData[0] is used; it holds the native font code.
        int[] outData = new int[2];
        int ret = Ddi.ddi_lcdex_font_get(outData);
        LogUtils.debug("ddi_lcdex_font_get ret:{} outData:{}", new Object[]{Integer.valueOf(ret), Arrays.toString(outData)});
        if(ret == 0) {
            // The enum is indexed by font code minus 2, so code 2 maps to the first constant and
            // code 3 to the second. This relies on the enum order matching the native codes. This
            // method has no try block, so exceptions from the native call reach the caller.
            LogUtils.debug("getFontSize----fontSizeEnum:{}", ExtendLcdFontSizeEnum.values()[outData[0] - 2]);
            return ExtendLcdFontSizeEnum.values()[outData[0] - 2];
        } else {
            // Any nonzero native return yields null rather than an error code.
            return null;
        }
    }

    @Override
    public int setDisplayMode(ExtendLcdDisplayModeEnum displayModeEnum, int position) {
        LogUtils.debug("setDisplayMode displayModeEnum:{} timeout:{}", displayModeEnum, Integer.valueOf(position));
        // position must be at least 1; a null mode or a position of 0 or less returns -2 without
        // calling native code.
        if(displayModeEnum != null && position >= 1) {
            try {
                int ret = Ddi.ddi_lcdex_mode_set(displayModeEnum.getValue(), position);
                LogUtils.debug("ddi_lcdex_mode_set ret:{}", new Object[]{Integer.valueOf(ret)});
                return ret;
            } catch (Exception | Error e) {
                LogUtils.error("setDisplayMode error", e);
                return -1;
            }
        } else {
            return -2;
        }
    }

    @Override
    public int adSetWorkingMode(ExtendLcdAdWorkingModeEnum workingModeEnum) {
        LogUtils.debug("adSetWorkingMode workingModeEnum:{}", workingModeEnum);
        if(workingModeEnum == null) {
            return -2;
        } else {
            try {
                int ret = Ddi.ddi_lcdex_ad_mode_set(workingModeEnum.getValue());
                LogUtils.debug("ddi_lcdex_ad_mode_set ret:{}", new Object[]{Integer.valueOf(ret)});
                return ret;
            } catch (Exception | Error e) {
                LogUtils.error("adSetWorkingMode error", e);
                return -1;
            }
        }
    }

    @Override
    public int adAddBmp(int index, String path) {
        LogUtils.debug("adAddBmp second:{} path:{}", new Object[]{Integer.valueOf(index), path});

        try {
            // An index of 0 is accepted; only negative indexes or an empty or null path are
            // rejected with -2.
            if(TextUtils.isEmpty(path) || index < 0) {
                return -2;
            }

            int ret = Ddi.ddi_lcdex_ad_bmp_add(index, path);
            LogUtils.debug("ddi_lcdex_ad_bmp_add ret:{}", new Object[]{Integer.valueOf(ret)});
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adAddBmp error", e);
            return -1;
        }
    }

    @Override
    public int adDeleteBmp(String path) {
        LogUtils.debug("adDeleteBmp path:{}", path);

        try {
            if(TextUtils.isEmpty(path)) {
                return -2;
            }

            int ret = Ddi.ddi_lcdex_ad_bmp_del(path);
            LogUtils.debug("ddi_lcdex_ad_bmp_del ret:{}", new Object[]{Integer.valueOf(ret)});
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adDeleteBmp error", e);
            return -1;
        }
    }

    @Override
    public int adClearList() {
        LogUtils.debug("adClearList");

        try {
            int ret = Ddi.ddi_lcdex_ad_list_clear();
            LogUtils.debug("ddi_lcdex_ad_list_clear ret:{}", new Object[]{Integer.valueOf(ret)});
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adClearList error", e);
            return -1;
        }
    }

    @Override
    public int adGetListMaxSize() {
        LogUtils.debug("adGetListMaxSize");

        try {
            int ret = Ddi.ddi_lcdex_ad_list_get();
            LogUtils.debug("ddi_lcdex_ad_list_get ret:{}", new Object[]{Integer.valueOf(ret)});
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adGetListMaxSize error", e);
            return -1;
        }
    }

    @Override
    public boolean isExtendLcdExist() {
        LogUtils.debug("isExtendLcdExist");
        boolean isExist = false;

        try {
            byte[] outData = new byte[32];
            // The native return code is only logged; presence is decided solely by the first
            // output byte being 1.
            int ret = Ddi.ddi_cop_lcdex_detect(outData);
            LogUtils.debug("ddi_cop_lcdex_detect ret:{} outData:{}", new Object[]{Integer.valueOf(ret), ByteUtils.byteArray2HexString(outData)});
            // If the native call throws, isExist stays false, so a failure reads as "no display".
            isExist = outData[0] == 1;
        } catch (Exception | Error e) {
            LogUtils.error("isExtendLcdExist error", e);
        }

        return isExist;
    }

    @Override
    public int[] getExtendLcdSize() {
        LogUtils.debug("getLcdSize");

        try {
            int width = 0;
            int height = 0;
            // The vendor type property is read first, with the product model as its fallback and
            // an empty string as the last default.
            String product = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
            if("N86".equals(product)) {
                width = 192;
                height = 32;
            } else if("N86Pro".equalsIgnoreCase(product)) {
                width = 284;
                height = 76;
            } else if("N92".equals(product)) {
                width = 320;
                height = 240;
            }

            // An unrecognised model leaves both values at 0, the same as the exception path, so
            // callers cannot tell an unknown model from a failed property read.
            return new int[]{width, height};
        } catch (Exception | Error e) {
            LogUtils.error("getLcdSize error:{}", e.toString());
            return new int[]{0, 0};
        }
    }

}
