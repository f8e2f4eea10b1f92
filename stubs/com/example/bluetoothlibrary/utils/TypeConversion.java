package com.example.bluetoothlibrary.utils;

/**
 * Stand-in (outside code, a Bluetooth helper library): conversions between bytes, hex text and
 * unsigned values, as the OTA library calls them.
 */
public class TypeConversion {

    /** Two upper-case hex digits per byte, no separator. */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(byte2HexString(b));
        }
        return hex.toString();
    }

    public static String byte2HexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** Reads the text two hex digits at a time. */
    public static byte[] hexString2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The first byte is the most significant. */
    public static long bytesToUnSignValueBigEndian(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The last byte is the most significant. */
    public static long bytesToUnSignValueLittleEndian(byte[] bytes) {
        long value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
