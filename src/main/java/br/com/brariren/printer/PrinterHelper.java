/*
 * Turns an Android bitmap into packed 1-bit rows and draws such rows back as bitmaps. Rows are
 * padded to whole bytes and filled high bit first, with a bit set for each pixel that is not pure
 * white and whose red, green and blue average under 128. CreateBitmap draws the bits black on
 * white, optionally doubled in size and, when doubled in width, cropped to 24 bytes per row.
 * CreateRasterBitmap puts an 8-byte GS v 0 header in front of the rows instead, and rasterToBitmap
 * reads that header to draw them. All methods are static and share no state.
 */
package br.com.brariren.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

public class PrinterHelper {

    private static final String TAG = PrinterHelper.class.getSimpleName();

    /**
     * @param bitmap input bitmap
     * @param isDoubleWidth if true generated bitmap will be printed double width
     * @param isDoubleHeight if true generated bitmap will be printed double height
     * @param eAlign use to choose Align
     * @return if successful, the monochrome bitmap to print, otherwise null
     */
    public static Bitmap CreateBitmap(Bitmap bitmap, boolean isDoubleWidth, boolean isDoubleHeight,
                                      int eAlign) {
        try {
            int nWidth = bitmap.getWidth();
            int nHeight = bitmap.getHeight();
            Log.i(TAG, "nWidth = " + nWidth);
            Log.i(TAG, "nHeight = " + nHeight);
            // Pads each row to whole bytes: a 10-pixel-wide bitmap gives 16, so each row takes 2
            // bytes and its last 6 bits stay zero.
            int nRealWidth = ((nWidth + 7) / 8) * 8;
            Log.i(TAG, "nRealWidth = " + nRealWidth);
            int[] pixes = null;
            byte[] bytes = new byte[nRealWidth / 8 * nHeight];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = 0;
            }
            int bitIndex = 0;
            int byteIndex = 0;

            // bitIndex runs 1..8 within a byte and the ninth pixel moves byteIndex on. The pixel
            // at bitIndex n sets bit 8-n, so the leftmost pixel lands in 0x80.
            for (int h = 0; h < nHeight; h++) {
                pixes = new int[nWidth];
                bitmap.getPixels(pixes, 0, nWidth, 0, h, nWidth, 1);
                bitIndex = 0;
                for (int w = 0; w < nWidth; w++) {
                    bitIndex++;
                    int clr = pixes[w];
                    int clrRed = Color.red(clr);
                    int clrGreen = Color.green(clr);
                    int clrBlue = Color.blue(clr);
                    if (bitIndex > 8) {
                        byteIndex++;
                        bitIndex = 1;
                    }
                    int nIndex = 8 - bitIndex;
                    // Pure white is skipped outright. Other pixels are set only when their channel
                    // average is below 128: (100,100,100) averages 100 and is set, while
                    // (200,150,120) averages 156 and stays clear. Alpha is ignored.
                    if (clr != Color.WHITE) {
                        int nIndex2 = 1 << nIndex;
                        if (((clrRed + clrGreen + clrBlue) / 3) < 128) {
                            bytes[byteIndex] |= nIndex2;
                        }
                    }
                }
                // Jumps to the start of the next row, so a partly filled last byte is never shared
                // with the next row. With 16 padded pixels, byteIndex becomes 2 after row 0.
                byteIndex = nRealWidth / 8 * (h + 1);
            }

            Log.i(TAG, "bytes = " + bytesToHexString(bytes));

            int newBitmapWidth = 0;
            int nPByteIndex = 0;
            int nPCount = 0;
            // With double width the kept part is capped at 24 bytes (192 source dots), which
            // become 384 output pixels once doubled.
            if (isDoubleWidth) {
                if (nRealWidth / 8 >= 24) {
                    newBitmapWidth = 24;
                } else {
                    newBitmapWidth = nRealWidth / 8;
                }
                if (nRealWidth / 8 > newBitmapWidth) {
                    // Right alignment keeps the last 24 bytes: for a 40-byte row the start is 16
                    // and nPCount works out to the full 40.
                    if (eAlign == 2)// right
                    {
                        nPByteIndex =
                                nRealWidth / 8 - newBitmapWidth;// shift to the first print byte
                        nPCount = (nRealWidth / 8 - nPByteIndex) + nPByteIndex;
                    } else if (eAlign == 1)//alignment middle
                    {
                        // Middle alignment keeps the central 24 bytes: for 40 bytes the start is
                        // (40-24)/2 = 8 and nPCount reduces to 24 + 8 = 32. Odd differences round
                        // the start down.
                        nPByteIndex = (nRealWidth / 8 - newBitmapWidth) / 2;// middle
                        nPCount = (nRealWidth / 8 - nPByteIndex - (
                                (nRealWidth / 8 - newBitmapWidth) - nPByteIndex)) + nPByteIndex;
                    } else {
                        nPByteIndex = 0;
                        nPCount = newBitmapWidth;
                    }
                } else
                {
                    nPByteIndex = 0;
                    newBitmapWidth = nRealWidth / 8;
                    nPCount = newBitmapWidth;
                }
            } else {
                // Without double width the full row is drawn however wide it is, and eAlign has no
                // effect.
                nPByteIndex = 0;
                nPCount = newBitmapWidth = nRealWidth / 8;
            }

            int nHmulitiple = 1;
            int nWmulitiple = 1;
            if (isDoubleWidth && isDoubleHeight) {
                nHmulitiple = 2;
                nWmulitiple = 2;
            } else if (isDoubleWidth) {
                nWmulitiple = 2;
            } else if (isDoubleHeight) {
                nHmulitiple = 2;
            }

            Log.i("xzj", "newBitmapWidth = " + newBitmapWidth);
            // The output size is kept bytes × 8 × width factor by rows × height factor. For
            // example, 24 kept bytes doubled both ways over 50 rows gives 384×100.
            Bitmap bmpSmall = Bitmap.createBitmap(newBitmapWidth * 8 * nWmulitiple, nHeight * nHmulitiple, Bitmap.Config.RGB_565);
            Canvas canvasSmall = new Canvas(bmpSmall);
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            // The canvas is painted white first, so only set bits need drawing, each as an
            // nWmulitiple × nHmulitiple black block.
            canvasSmall.drawRect(0, 0, bmpSmall.getWidth(), bmpSmall.getHeight(), p);

            p.setColor(Color.BLACK);
            int v = 0;
            for (int h = 0; h < nHeight; h++) {
                int x = 0;
                for (int b = nPByteIndex; b < nPCount; b++) {
                    // This evaluates as (h*nRealWidth)/8, which equals the row start
                    // h*(nRealWidth/8) because nRealWidth is a multiple of 8. b then picks a byte
                    // inside the kept range.
                    byte b0 = bytes[h * nRealWidth / 8 + b];
                    for (int j = 0; j < 8; ++j) {
                        // Reads bits high first, the same order the packing loop wrote them. x
                        // advances for clear bits too, so the columns stay aligned.
                        if ((b0 & (1 << (7 - j))) > 0) {
                            canvasSmall.drawRect(x, v, x + nWmulitiple, v + nHmulitiple, p);
                        }
                        x += nWmulitiple;
                    }
                }
                v += nHmulitiple;
            }

            return bmpSmall;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param bitmap input bitmap
     * @param isDoubleWidth if true generated bitmap will be printed double width
     * @param isDoubleHeight if true generated bitmap will be printed double height
     * @return original GS v 0 raster data
     */
    public static byte[] CreateRasterBitmap(Bitmap bitmap, boolean isDoubleWidth, boolean isDoubleHeight) {
        try {
            int nWidth = bitmap.getWidth();
            int nHeight = bitmap.getHeight();
            int nRealWidth = ((nWidth + 7) / 8) * 8;

            int[] pixes = null;
            byte[] bytes = new byte[nRealWidth / 8 * nHeight];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = 0;
            }
            int bitIndex = 0;
            int byteIndex = 0;

            for (int h = 0; h < nHeight; h++) {
                pixes = new int[nWidth];
                bitmap.getPixels(pixes, 0, nWidth, 0, h, nWidth, 1);
                bitIndex = 0;
                for (int w = 0; w < nWidth; w++) {
                    bitIndex++;
                    int clr = pixes[w];
                    int clrRed = Color.red(clr);
                    int clrGreen = Color.green(clr);
                    int clrBlue = Color.blue(clr);
                    if (bitIndex > 8) {
                        byteIndex++;
                        bitIndex = 1;
                    }
                    int nIndex = 8 - bitIndex;
                    if (clr != Color.WHITE)//not white
                    {
                        int nIndex2 = 1 << nIndex;

                        if (((clrRed + clrGreen + clrBlue) / 3) < 128)//black
                        {
                            bytes[byteIndex] |= nIndex2;
                        }
                    }
                }
                byteIndex = nRealWidth / 8 * (h + 1);
            }

            // Holds the header plus the packed rows, so a 10×3 bitmap gives 8 + 6 = 14 bytes.
            // Unlike CreateBitmap, no row is cropped.
            byte[] bytes1 = new byte[nRealWidth / 8 * nHeight + 8];// added 8 bytes head
            bytes1[0] = 29;//0x1d;
            bytes1[1] = 118;// 0x76;
            bytes1[2] = 48;// 0x30;
            bytes1[3] = 0;// mode, set below
            bytes1[4] = (byte) ((nRealWidth / 8) % 256);//low 8 bits are valid
            bytes1[5] = (byte) ((nRealWidth / 8) / 256);//high 8 bits are valid
            // Width is counted in bytes, not pixels. Both values are stored low byte first: 600
            // rows give 88 then 2, since 2×256 + 88 = 600.
            bytes1[6] = (byte) (nHeight % 256);// low 8 bits are valid
            bytes1[7] = (byte) (nHeight / 256);// high 8 bits are valid

            // The mode byte is 1 for double width, 2 for double height, 3 for both and 0
            // otherwise, the same values rasterToBitmap decodes.
            if (isDoubleWidth && isDoubleHeight) {
                bytes1[3] = 3;
            } else if (isDoubleWidth) {
                bytes1[3] = 1;
            } else if (isDoubleHeight) {
                bytes1[3] = 2;
            } else {
                bytes1[3] = 0;
            }
            for (int i = 0; i < bytes.length; i++) {
                bytes1[i + 8] = bytes[i];
            }

            return bytes1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param bitmap GS v 0 raster data with its 8 bytes head
     * @param nDensity not used
     * @return the bitmap drawn from the raster data
     */
    public static Bitmap rasterToBitmap(byte[] bitmap, int nDensity) {
        // analysis bit_map
        int Bitmap_Align = bitmap[3] & 0xFF;
        // The sizes are rebuilt from the low/high header pairs. Masking with 0xFF stops bytes
        // above 127 from turning negative, so 200 and 1 give 456.
        int Bitmap_Width = (bitmap[4] & 0xFF) + (bitmap[5] & 0xFF) * 256;
        int Bitmap_Heigth = (bitmap[6] & 0xFF) + (bitmap[7] & 0xFF) * 256;
        int nHmulitiple = 1;
        int nWmulitiple = 1;
        // The mode is accepted both as the number 1 to 3 and as the character '1' to '3'. Any
        // other value, including 0, draws at single size.
        if (Bitmap_Align == 1 || Bitmap_Align == '1') {
            nWmulitiple = 2;
        } else if (Bitmap_Align == 2 || Bitmap_Align == '2') {
            nHmulitiple = 2;
        } else if (Bitmap_Align == 3 || Bitmap_Align == '3') {
            nHmulitiple = 2;
            nWmulitiple = 2;
        }

        // The caller must supply at least 8 + width × height bytes. A shorter array throws
        // ArrayIndexOutOfBoundsException, which this method does not catch.
        Bitmap bmpSmall = Bitmap.createBitmap(Bitmap_Width * 8 * nWmulitiple, Bitmap_Heigth * nHmulitiple, Bitmap.Config.RGB_565);
        Canvas canvasSmall = new Canvas(bmpSmall);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        canvasSmall.drawRect(0, 0, bmpSmall.getWidth(), bmpSmall.getHeight(), p);

        p.setColor(Color.BLACK);
        int v = 0;
        int byteIndex = 8;
        for (int h = 0; h < Bitmap_Heigth; h++) {
            int x = 0;
            for (int b = 0; b < Bitmap_Width; b++) {
                byte b0 = bitmap[h * Bitmap_Width + b + byteIndex];
                for (int j = 0; j < 8; ++j) {
                    if ((b0 & (1 << (7 - j))) > 0) {
                        canvasSmall.drawRect(x, v, x + nWmulitiple, v + nHmulitiple, p);
                    }
                    x += nWmulitiple;
                }
            }
            v += nHmulitiple;
        }
        return bmpSmall;
    }

    /**
     * Renders each byte as two lowercase hex digits plus a space, masked so that -1 prints as ff.
     * Null or empty input gives an empty string.
     */
    private static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) return "";
        StringBuilder stringBuilder = new StringBuilder(bytes.length << 1);
        for (byte b : bytes) {
            stringBuilder.append(String.format("%02x", b & 0xFF)).append(" ");
        }
        return stringBuilder.toString();
    }
}
