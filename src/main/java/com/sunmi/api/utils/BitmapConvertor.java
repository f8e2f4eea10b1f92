/*
 * Turns an Android bitmap into 1-bit-per-pixel data in two ways. The instance path,
 * convertBitmapToBytes, thresholds each pixel into the shared mDataArray, packs that array into
 * mRawBitmapData and hands the packed rows and the size to BMPFile.saveBitmap. The two private
 * steps rely on the fields it sets first, and each call overwrites them. The static
 * getBytesFromBitMap instead returns row-packed bytes directly, with a different threshold and the
 * opposite polarity, where a set bit means dark.
 */
package com.sunmi.api.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

public class BitmapConvertor {

    private final static String TAG = "BitmapConvertor";

    private int mWidth; //读取的bitmap的宽度
    private int mHeight;//读取的bitmap的高度
    private int mDataWidth;//按32位对齐后的宽度
    private byte[] mDataArray;//图片数据数组
    private byte[] mRawBitmapData;//位图数据

    /**
     * 将bitmap转换成byte[].
     *
     * @param bitmap 源bitmap
     */
    public byte[] convertBitmapToBytes(Bitmap bitmap) {
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        // Rounds the width up to a multiple of 32 so each row packs into whole 32-bit words, e.g.
        // width 100 gives 128 and width 32 stays 32.
        mDataWidth = ((mWidth + 31) / 32) * 32;
        mDataArray = new byte[mDataWidth * mHeight];
        // Eight 0/1 entries become one byte, so a row of 128 entries gives 16 bytes.
        mRawBitmapData = new byte[mDataWidth * mHeight / 8];
        // Must run before createRawMonochromeData, which reads the array this fills.
        convertArgbToGrayscale(bitmap, mWidth, mHeight);
        createRawMonochromeData();
        BMPFile bmpFile = new BMPFile();
        byte[] image = bmpFile.saveBitmap(mRawBitmapData, mWidth, mHeight);
        return image;
    }

    private void convertArgbToGrayscale(Bitmap bmpOriginal, int width, int height) {
        int pixel;
        int gray;
        int k = 0;

        try {
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    pixel = bmpOriginal.getPixel(j, i);
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    gray = (int) ((0.299 * r) + (0.587 * g) + (0.114 * b));
                    // Pixels with luminance below 128 become 0 and lighter ones 1, so on this path
                    // a set bit means light.
                    if (gray < 128) {
                        mDataArray[k] = 0;
                    } else {
                        mDataArray[k] = 1;
                    }
                    k++;
                }
                // Padding columns get 1, the light value, so each row always fills exactly
                // mDataWidth entries.
                if ((mDataWidth) > width) {
                    for (int m = width; m < mDataWidth; m++) {
                        mDataArray[k] = 1;
                        k++;
                    }
                }
            }
        } catch (Exception e) {
            // A failure is only logged; entries not yet written stay 0.
            Log.e(TAG, e.toString());
        }
    }

    private void createRawMonochromeData() {
        byte tempValue;
        int i = 0;
        int j = 0;
        while (i < mDataArray.length) {
            tempValue = mDataArray[i];
            // Shifts seven more entries in after the first, so the first of each eight lands in
            // the most significant bit, e.g. 1,0,1,1,0,0,0,0 gives 0xB0. Reading up to i + 7 stays
            // in bounds because the array length is a multiple of 32.
            for (int m = 0; m < 7; m++) {
                tempValue <<= 1;
                tempValue |= mDataArray[i + m + 1];
            }
            mRawBitmapData[j++] = tempValue;
            i = i + 8;
        }
    }

    /**
     * 图片缩放函数
     */

    public static Bitmap scaleBitmap(Bitmap Bitmap, float value) {
        //定义矩阵对象
        Matrix matrix = new Matrix();

        //缩放原图
        matrix.postScale(value, value);

        //赋值矩阵
        return android.graphics.Bitmap.createBitmap(Bitmap, 0, 0, Bitmap.getWidth(), Bitmap.getHeight(), matrix, true);
    }

    /**
     * 按灰度阈值将bitmap转换为每像素1位的点阵数据
     */
    public static byte[] getBytesFromBitMap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row takes ceil(width / 8) bytes, e.g. width 10 gives 2, and the unused low bits of
        // a row's last byte stay 0.
        byte[] data = new byte[((width - 1) / 8 + 1) * height];
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        int red, green, blue;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Pulls red, green and blue out of the packed ARGB int; alpha plays no part.
                red = 0xff & (pix[i * width + j] >> 16);
                green = 0xff & (pix[i * width + j] >> 8);
                blue = 0xff & pix[i * width + j];
                byte gray = rgb2Gray(red, green, blue);
                // The bit position follows the column j within its row, most significant
                // bit first, e.g. column 9 sets bit 6 of the row's byte 1.
                data[i * ((width - 1) / 8 + 1) + j / 8] |= (gray << (8 - j % 8 - 1));
            }
        }
        return data;
    }

    private static byte rgb2Gray(int red, int green, int blue) {
        int gray = (int) (((float) red * 0.299) + ((float) green * 0.587) + ((float) blue * 0.114));
        // The threshold of 200 is higher than the 128 used above, so everything but fairly light
        // pixels gets 1, the set bit.
        if (gray < 200) {
            return (byte) 1;
        } else {
            return (byte) 0;
        }
    }
}
