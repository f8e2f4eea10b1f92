package com.sunmi.api.utils;

/**
 * Writes a one-bit-per-pixel BMP file: palette white for 0 and black for 1, rows of the given data (32-bit
 * aligned, top row first) stored bottom up as BMP wants.
 */
public class BMPFile {
    private static final int HEADER_SIZE = 14 + 40 + 8;

    public byte[] saveBitmap(byte[] data, int width, int height) {
        int rowBytes = (width + 31) / 32 * 4;
        byte[] file = new byte[HEADER_SIZE + rowBytes * height];
        file[0] = 'B';
        file[1] = 'M';
        putInt(file, 2, file.length);
        putInt(file, 10, HEADER_SIZE);
        putInt(file, 14, 40);
        putInt(file, 18, width);
        putInt(file, 22, height);
        file[26] = 1;
        file[28] = 1;
        putInt(file, 34, rowBytes * height);
        putInt(file, 46, 2);
        file[54] = (byte) 0xff;
        file[55] = (byte) 0xff;
        file[56] = (byte) 0xff;
        for (int row = 0; row < height; row++) {
            System.arraycopy(data, row * rowBytes, file, HEADER_SIZE + (height - 1 - row) * rowBytes,
                    Math.min(rowBytes, Math.max(0, data.length - row * rowBytes)));
        }
        return file;
    }

    private static void putInt(byte[] b, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
