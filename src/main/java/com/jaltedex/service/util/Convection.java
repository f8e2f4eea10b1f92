package com.jaltedex.service.util;

/**
 * Byte conversions of the POS service.
 */
public final class Convection {

    private Convection() {
    }

    /**
     * Upper-case hex of the bytes, two digits each; null for null.
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
