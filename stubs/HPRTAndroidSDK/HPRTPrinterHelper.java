package HPRTAndroidSDK;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the HPRT printer SDK (outside code, not on Maven Central): only PrintBitmap, which
 * turns a bitmap into an ESC/POS "GS v 0" raster command (bytes 4-5 the width in bytes, 6-7 the
 * height in dots, then one bit a dot, black = 1).
 */
public final class HPRTPrinterHelper {
    private HPRTPrinterHelper() {
    }

    public static byte[] PrintBitmap(Bitmap bitmap, byte dither, byte mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] out = new byte[8 + widthBytes * height];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = mode;
        out[4] = (byte) (widthBytes & 0xFF);
        out[5] = (byte) (widthBytes >> 8);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int luma = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luma < 128) {
                    out[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
