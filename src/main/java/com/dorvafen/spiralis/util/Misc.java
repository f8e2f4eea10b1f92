package com.dorvafen.spiralis.util;

import java.util.Arrays;

/**
 * Copy and hex helpers of the SDK.
 */
public class Misc {

    public static void memcpy(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, len);
    }

    public static void memcpy(byte[] dst, int dstOffset, byte[] src, int srcOffset, int len) {
        System.arraycopy(src, srcOffset, dst, dstOffset, len);
    }

    public static int bytes2int(byte[] data, int offset) {
        return BytesUtil.bytes2int(data, offset);
    }

    public static byte[] getByteArray(byte[] data, int offset, int len) {
        return Arrays.copyOfRange(data, offset, offset + len);
    }

    public static byte[] subBytes(byte[] data, int offset, int len) {
        return getByteArray(data, offset, len);
    }

    /** Hex of the first digits / 2 bytes; a non-zero spaced puts a space between bytes. */
    public static String hex2asc(byte[] data, int digits, int spaced) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits / 2 && i < data.length; i++) {
            if (spaced != 0 && i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static void traceHex(String tag, String msg, byte[] data) {
        Log.d(tag, msg + BytesUtil.bytes2HexString(data));
    }
}
