/*
 * Stand-in for the XGD SDK's byte helpers (com.dorvovan.common.ByteUtils, not on any registry):
 * hex and ASCII conversions, upper-case hex without separators unless named otherwise.
 */
package com.dorvovan.common;

import java.nio.charset.StandardCharsets;

public final class ByteUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    public static String byteArray2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteArray2HexStringWithSpace(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) {
            return null;
        }
        hex = hex.replace(" ", "");
        if ((hex.length() & 1) != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = hexString2Byte(hex.substring(i * 2, i * 2 + 2));
        }
        return out;
    }

    public static byte hexString2Byte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /** Packed BCD: two digits a byte, an odd count led by a zero ("123" gives 01 23). */
    public static byte[] str2Bcd(String digits) {
        return hexString2ByteArray(digits);
    }

    public static byte[] string2ASCIIByteArray(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    public static String asciiByteArray2String(byte[] data) {
        if (data == null) {
            return "";
        }
        int len = 0;
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return new String(data, 0, len, StandardCharsets.US_ASCII);
    }
}
