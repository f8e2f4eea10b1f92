/*
 * Decodes a hex string into bytes, two characters per byte, with no validation. Null or empty
 * input gives an empty array. With an odd length the last character is dropped, because the size
 * is length / 2.
 */
package br.com.priritix.tectoysallmodules;

import android.text.TextUtils;

public abstract class HexUtil {

    public static byte[] hexToBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        byte[] bytes = new byte[hexString.length() / 2];
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            char ch = hexChars[i * 2];
            int high;
            if (ch >= 'a') {
                // 'W' is 'a' minus 10 and '7' is 'A' minus 10, so both letter cases map to 10..15.
                // For example, "1A" gives 1 and 10, so the byte is 0x1A.
                high = ch - 'W';
            } else if (ch >= 'A') {
                high = ch - '7';
            } else {
                high = ch - '0';
            }
            char ch2 = hexChars[i * 2 + 1];
            bytes[i] = (byte) (((high & 15) << 4) | ((ch2 >= 'a' ? ch2 - 'W' : ch2 >= 'A' ? ch2 - '7' : ch2 - '0') & 15));
        }
        return bytes;
    }
}
