/*
 * Static helpers for byte handling: hex text in and out, big- and little-endian integers,
 * concatenation, an XOR check byte, BCD and ASCII conversion and zero-terminated strings. Most
 * methods are independent; the hex and command helpers route through bytes2HexString, and the hex
 * decoder goes through char2Byte. The range-checked methods return an empty result instead of
 * throwing when the array is null or empty or the range falls outside it, while the fixed-offset
 * readers do no checking.
 */
package com.sunmi.api.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ByteUtil {

    /**
     * Throwing here stops instances even when the constructor is reached by reflection.
     */
    private ByteUtil() {
        throw new AssertionError("create instance of ByteUtil is prohibited");
    }

    // region byte -> hex string
    // bytes to hex string (space separated)
    // ["A","B","C"] to "41 42 43"
    public static String bytes2HexStr(final byte... bytes) {
        if (bytes == null || bytes.length == 0) return "";
        return byte2Hex(bytes, 0, bytes.length);
    }

    // bytes to hex string (range of original bytes, space separated)
    public static String byte2Hex(byte[] bytes, final int off, final int len) {
        final int end = off + len;
        // An invalid range yields an empty string, not an exception.
        if (bytes == null || bytes.length == 0 || off < 0 || len < 0 || end > bytes.length) return
                "";
        final byte[] a = "0123456789ABCDEF".getBytes();
        // Three output bytes per input byte, two digits and a space; the last space is cut off on
        // return, e.g. 0x41,0x42 builds "41 42 " and returns "41 42".
        byte[] _16 = new byte[len * 3];
        byte _0x0f = 0xf;
        byte b;
        int high;
        int low;
        for (int i = 0, j = off; j < end; j++) {
            b = bytes[j];
            // The shift binds tighter than the mask, and the mask drops sign extension, e.g.
            // (byte) 0xA5 >> 4 is -6, and -6 & 0xf is 0xA.
            high = _0x0f & b >> 4;
            low = b & _0x0f;
            _16[i++] = a[high];
            _16[i++] = a[low];
            _16[i++] = ' ';
        }
        // Math.max keeps the end at 0 when len is 0 and the buffer is empty.
        return new String(_16, 0, Math.max(_16.length - 1, 0));
    }
    // endregion byte -> hex string


    // region byte -> number
    // unsigned short in big end
    public static int unsignedShort2IntBE(byte[] bytes, int off) {
        // Masking with 0xff stops negative bytes from sign-extending, e.g. 0x12,0x34 gives 0x1234,
        // which is 4660.
        return ((bytes[off] & 0xff) << 8)
                | (bytes[off + 1] & 0xff);
    }

    // unsigned short in little end
    public static int unsignedShort2IntLE(byte[] bytes, int off) {
        // The low byte comes first, e.g. 0x34,0x12 gives 0x1234.
        return (bytes[off] & 0xff)
                | ((bytes[off + 1] & 0xff) << 8);
    }

    // unsigned byte
    public static int unsignedByte2Int(byte[] bytes, int off) {
        return bytes[off] & 0xff;
    }

    // unsigned int in little end
    public static int unsignedInt2IntLE(byte[] bytes, int off) {
        int ret = 0;
        for (int i = off; i < off + 4; i++) {
            // Byte k of the four is shifted by 8 * k; a top byte of 0x80 or more makes the
            // returned int negative.
            ret |= (bytes[i] & 0xff) << ((i - off) * 8);
        }
        return ret;
    }

    // unsigned int in big end
    public static int unsignedInt2IntBE(byte[] bytes, int off) {
        int ret = 0;
        for (int i = off; i < off + 4; i++) {
            // The first byte takes the top shift of 24 and the fourth none.
            ret |= (bytes[i] & 0xff) << ((off + 3 - i) * 8);
        }
        return ret;
    }
    // endregion byte -> number


    // region single number -> bytes
    // int to bytes in little end
    public static byte[] int2BytesLE(int num) {
        byte[] byteNum = new byte[4];
        for (int i = 0; i < 4; ++i) {
            // The cast keeps the low 8 bits of each shift, e.g. 0x12345678 gives 78 56 34 12.
            byteNum[i] = (byte) (num >> (8 * i));
        }
        return byteNum;
    }

    // int to bytes in big end
    public static byte[] int2BytesBE(int num) {
        byte[] byteNum = new byte[4];
        for (int i = 0; i < 4; ++i) {
            // Same value in big-endian order gives 12 34 56 78.
            byteNum[i] = (byte) (num >> (8 * (3 - i)));
        }
        return byteNum;
    }

    // short to bytes in little end
    public static byte[] short2BytesLE(short num) {
        byte[] byteNum = new byte[2];
        for (int i = 0; i < 2; ++i) {
            // The short is widened to int with its sign, but the cast keeps only the low 8 bits,
            // so negative values still split correctly.
            byteNum[i] = (byte) (num >> (8 * i));
        }
        return byteNum;
    }

    // short to bytes in big end
    public static byte[] short2BytesBE(short num) {
        byte[] byteNum = new byte[2];
        for (int i = 0; i < 2; ++i) {
            byteNum[i] = (byte) (num >> (8 * (1 - i)));
        }
        return byteNum;
    }
    // endregion single number -> bytes


    // region concat bytes
    public static byte[] concatByteArrays(final byte[]... bytes) {
        if (bytes == null || bytes.length == 0) return new byte[0];
        return concatByteArrays(bytes, 0, bytes.length);
    }

    public static byte[] concatByteArrays(final List<byte[]> bytes) {
        if (bytes == null || bytes.isEmpty()) return new byte[0];
        final int size = bytes.size();
        // toArray fills the array of exactly the list's size, so all entries are concatenated.
        byte[][] _16 = new byte[size][];
        bytes.toArray(_16);
        return concatByteArrays(_16, 0, size);
    }

    public static byte[] concatByteArrays(final byte[][] bytes, final int off, final int len) {
        final int end = off + len;
        // An invalid range yields an empty array rather than throwing.
        if (bytes == null || bytes.length == 0 || off < 0 || len < 0 || end > bytes.length) return
                new byte[0];
        int length = 0;
        for (int i = off; i < end; ++i) {
            final byte[] temp = bytes[i];
            // Null entries are skipped and count as length 0 in the total and the copy.
            if (temp != null) length += temp.length;
        }
        final byte[] _16 = new byte[length];
        // i tracks the write position in the result while count walks the chosen range.
        for (int i = 0, count = off; count < end; ++count) {
            final byte[] temp = bytes[count];
            if (temp != null) {
                System.arraycopy(temp, 0, _16, i, temp.length);
                i += bytes[count].length;
            }
        }
        return _16;
    }

    public static String concatStrings(final String... str) {
        if (str == null || str.length == 0) return "";
        int len = 0;
        for (String cs : str) {
            // Null strings are skipped, so all-null input gives "".
            if (cs == null) continue;
            len += cs.length();
        }
        char[] _16 = new char[len];
        for (int i = 0, count = 0; count < str.length; ++count) {
            final String cs = str[count];
            if (cs == null) continue;
            final char[] charArr = cs.toCharArray();
            System.arraycopy(charArr, 0, _16, i, charArr.length);
            i += charArr.length;
        }
        return new String(_16);
    }
    // endregion concat bytes


    // region get command
    // 2-byte command
    public static String getHexCmd(int cmd) {
        // Only the low 16 bits of cmd are used, high byte first, e.g. 0x1A2B gives "1A2B".
        String s = bytes2HexString((byte) (cmd >> 8), (byte) cmd);
        return s;
    }

    public static String getDownloadHexCmd(byte cmd) {
        String s = bytes2HexString(cmd);
        return s;
    }
    // endregion get command


    // region LRC
    // generate LRC
    public static byte genLRC(byte[] bytes, final int off, final int len) {
        int end = off + len;
        // An invalid range also returns 0, the same value as data whose XOR cancels out.
        if (bytes == null || bytes.length == 0 || off < 0 || len < 0 || end > bytes.length) return
                0;
        byte ret = 0;
        for (int i = off; i < end; ++i) {
            // XOR of every byte in the range, e.g. 0x01,0x02,0x03 gives 0x00.
            ret ^= bytes[i];
        }
        return ret;
    }
    // endregion LRC


    // region byte -> hex string
    // bytes to hex string (no separator)
    // ["A","B","C"] to "414243"
    public static String bytes2HexString(final byte... bytes) {

        if (bytes == null || bytes.length == 0) return "";
        return bytes2HexString(bytes, 0, bytes.length);
    }

    // bytes to hex string (range of original bytes, no separator)
    public static String bytes2HexString(byte[] bytes, final int off, final int len) {
        final int end = off + len;
        if (bytes == null || bytes.length == 0 || off < 0 || len < 0 || end > bytes.length) return
                "";
        final String hexString = "0123456789ABCDEF";
        // Two digits per input byte with no separator, so "ABC" gives six characters.
        byte[] _16 = new byte[len * 2];
        byte _0x0f = 0xf;
        byte b;
        int high;
        int low;
        for (int i = 0, j = off; j < end; ++j) {
            b = bytes[j];
            high = _0x0f & (b >> 4);
            low = _0x0f & b;
            _16[i++] = (byte) hexString.charAt(high);
            _16[i++] = (byte) hexString.charAt(low);
        }
        return new String(_16);
    }
    // endregion byte -> hex string


    // region hex string -> byte
    // hex string to byte
    // "ABCD" to [ 0xAB, 0xCD ]
    public static byte[] hexString2Bytes(final String src) {
        if (TextUtils.isEmpty(src)) return new byte[0];
        final int len = src.length();
        // An odd length drops the last character, e.g. "ABC" gives only 0xAB.
        final int byteLen = len / 2;
        char[] hexChars = src.toCharArray();
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; ++i) {
            ret[i] = (byte) ((char2Byte(hexChars[2 * i]) << 4) | char2Byte(hexChars[2 * i + 1]));
        }
        return ret;
    }
    // endregion hex string -> byte

    // bcd bytes to ascii hex characters
    // [ 0x12, 0xAB ] to [ "1","2","A","B" ]
    public static byte[] Bcd2Asc(byte[] src) {
        if (src == null || src.length == 0) {
            // Empty or null input gives null here, not an empty array.
            return null;
        }
        byte[] dest = new byte[src.length * 2];
        byte temp;
        for (int i = 0; i < src.length; i++) {
            temp = (byte) ((src[i] >> 4) & 0x0f);
            // 0x30 is '0' and 0x37 + 10 is 0x41, which is 'A', so the nibble 0xB becomes 'B'.
            dest[i * 2] = (byte) ((temp <= 9) ? (temp + 0x30) : (temp + 0x37));
            temp = (byte) (src[i] & 0x0f);
            dest[i * 2 + 1] = (byte) ((temp <= 9) ? (temp + 0x30) : (temp + 0x37));
        }
        return dest;
    }

    // string to bytes which assemble with a '\0'
    // "abc" to [ "a","b","c","\0" ]
    // null input will be regard as ""
    public static byte[] string2SPBytes(String str) {
        // getBytes() uses the platform's default charset.
        byte[] ret = str == null ? new byte[0] : str.getBytes();
        // The extra last element is left 0 by array initialisation and forms the terminator.
        byte[] ret2 = new byte[ret.length + 1];
        System.arraycopy(ret, 0, ret2, 0, ret.length);
        return ret2;
    }

    // special string bytes to string ignore the '\0'
    public static String spBytes2String(byte[] bytes, String charsetName) {
        if (bytes == null || bytes.length == 0) return "";
        // Walks back past trailing zero bytes only; zeros inside the data are kept, and all-zero
        // input gives "".
        int i = bytes.length - 1;
        for (; i >= 0; i--) {
            if (bytes[i] != (byte) 0) break;
        }
        if (i < 0) return "";
        try {
            return new String(bytes, 0, i + 1, charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is printed and the method falls through to "".
            e.printStackTrace();
        }
        return "";
    }

    public static String spBytes2String(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        int i = bytes.length - 1;
        for (; i >= 0; i--) {
            if (bytes[i] != (byte) 0) break;
        }
        if (i < 0) return "";
        // Decodes with the platform's default charset.
        return new String(bytes, 0, i + 1);
    }

    public static String spBytes2HexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        int i = bytes.length - 1;
        for (; i >= 0; i--) {
            if (bytes[i] != (byte) 0) break;
        }
        if (i < 0) return "";
        else return bytes2HexString(bytes, 0, i + 1);
    }


    // ascii to bcd
    public static byte[] ascii2bcd(byte[] ascii, int len) {
        // Two characters make one byte, so an odd len ignores the last character; ascii needs at
        // least len entries.
        byte[] bcd = new byte[len / 2];
        for (int i = 0; i < len / 2; i++) {
            byte high = asc2bcd(ascii[2 * i]);
            bcd[i] = (byte) (asc2bcd(ascii[2 * i + 1]) | (high << 4));
        }
        return bcd;
    }

    public static byte[] asciiStr2Bytes(String str) {
        try {
            // ISO-8859-1 is a charset every Java platform must support, so in practice the null
            // return is not reached; each char below 256 maps to one byte.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hexStr2AsciiStr(String str) {

        try {
            // Each decoded byte becomes the character of the same code, so "4142" gives "AB".
            return new String(ByteUtil.hexString2Bytes(str), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte asc2bcd(byte asc) {
        byte bcd;
        // Any byte outside the three ranges falls to the same asc - 48 as a digit, so the result
        // can exceed 15, e.g. 'G' gives 23.
        if ((asc >= '0') && (asc <= '9'))
            bcd = (byte) (asc - '0');
        else if ((asc >= 'A') && (asc <= 'F'))
            bcd = (byte) (asc - 'A' + 10);
        else if ((asc >= 'a') && (asc <= 'f'))
            bcd = (byte) (asc - 'a' + 10);
        else
            bcd = (byte) (asc - 48);
        return bcd;
    }


    // private method for hex string -> bytes
    private static int char2Byte(final char c) {
        // Lower case is tested first, then upper case, then digits; the final mask keeps four
        // bits, so a non-hex character still maps into 0 to 15, e.g. 'g' gives 16 & 15, which is
        // 0.
        return (c >= 'a' ? c - 'a' + 10 : (c >= 'A' ? c - 'A' + 10 : c - '0')) & 0x0f;
    }

}
