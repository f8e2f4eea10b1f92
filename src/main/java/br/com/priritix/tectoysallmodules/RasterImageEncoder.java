/*
 * Encodes an Android Bitmap as printer raster data. The output is a four-byte GS v 0 header, then
 * bytes-per-row and height as little-endian 16-bit values, then one bit per pixel, rows top to
 * bottom, with the leftmost pixel in the highest bit.
 */
package br.com.priritix.tectoysallmodules;

import android.graphics.Bitmap;

public abstract class RasterImageEncoder {
    public static byte[] toRasterBytes(Bitmap bitmap) {
        // GS v 0 raster bit image command header
        byte[] bArr = {29, 118, 48, 0};
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds the width up to whole bytes, e.g. width 10 gives (9/8)+1 = 2 bytes per row.
        int i2 = (width - 1) / 8 + 1;
        byte[] bArr2 = new byte[(height * i2) + 4];
        bArr2[0] = (byte) i2;
        bArr2[1] = (byte) (i2 >> 8);
        bArr2[2] = (byte) height;
        bArr2[3] = (byte) (height >> 8);
        int[] iArr = new int[width * height];
        bitmap.getPixels(iArr, 0, width, 0, 0, width, height);
        for (int i3 = 0; i3 < height; i3++) {
            for (int i4 = 0; i4 < width; i4++) {
                int i5 = iArr[(i3 * width) + i4];
                double blue = (i5 & 255) * 0.114d;
                double green = ((i5 & 0xff00) >> 8) * 0.587d;
                double red = ((i5 & 16711680) >> 16) * 0.299d;
                int i6 = (int) (blue + (green + red));
                // A weighted gray level below 200 prints as black; white (255) stays blank, and
                // alpha is ignored.
                int i7 = i6 < 200 ? 1 : 0;
                int i8 = (i4 / 8) + (i2 * i3) + 4;
                bArr2[i8] = (byte) ((i7 << (7 - (i4 % 8))) | bArr2[i8]);
            }
        }
        byte[] bArr3 = new byte[bArr2.length + 4];
        System.arraycopy(bArr, 0, bArr3, 0, 4);
        System.arraycopy(bArr2, 0, bArr3, 4, bArr2.length);
        return bArr3;
    }
}
