/*
 * Holds one tag-length-value triple as raw byte arrays, and offers static helpers that read a hex
 * string, two characters per byte. Each helper reads from index 0, so the caller must cut the
 * string forward between calls: first the tag, then the length field, then the data. Byte counts
 * are doubled to get character positions.
 */
package br.com.dorvovan.sharelibrary.TLV;

import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.common.ByteUtils;

public class TLV {
    /**
     * The arrays are stored as passed in, with no copy, so the caller's later changes show through
     * the getters.
     */
    private final byte[] tag;
    private final byte[] len;
    private final byte[] value;


    public final byte[] getTag() {
        return tag;
    }

    public final byte[] getLen() {
        return len;
    }

    public final byte[] getValue() {
        return value;
    }

    public TLV(byte[] tag, byte[] len, byte[] value) {
        this.tag = tag;
        this.len = len;
        this.value = value;
    }

    /**
     * All helper methods are static, so this instance only gives a second way to reach them.
     */
    public static final TagLengthInfo TagLengthInfo = new TagLengthInfo();

    public static final class TagLengthInfo {
        private TagLengthInfo() {
        }

        // Reads tag bytes (two hex chars each) until the byte that ends the tag.
        public static String getNextTag(String StringFormatter) {
            boolean stop;
            // If the first byte has all five low bits set (0x1F), more tag bytes follow. Example:
            // "9F26…" gives 0x9F, which continues; the next byte 0x26 has its high bit clear, so
            // "9F26" is returned.
            byte tagByte = hexByteToByte(StringFormatter.substring(0, 2));

            stop = isFirstByteLast(tagByte);

            if (stop) {
                return StringFormatter.substring(0, 2);
            } else {
                int current = 0;
                int next = 2;
                // The loop has no bound: a string with no closing tag byte runs until substring
                // throws StringIndexOutOfBoundsException.
                for (; ; ) {
                    current = current + 2;
                    next = next + 2;

                    tagByte = hexByteToByte(StringFormatter.substring(current, next));

                    stop = isOtherByteLast(tagByte);

                    if (stop) {
                        return StringFormatter.substring(0, next);
                    }
                }
            }
        }

        // Long form when the high bit is set: the low 7 bits give the number of extra length bytes.
        public static int getLengthSize(String StringFormatter) {
            byte b = hexByteToByte(StringFormatter.substring(0, 2));

            if ((b & 0x80) == 0x80) {
                // Example: "82…" gives 0x82, so the result is 2 + 1 = 3 bytes, counting the first
                // byte.
                return (b & 0x7F) + 1;
            } else {
                return 1;
            }
        }

        public static int getLength(String StringFormatter) {
            int result = 0;
            byte b1 = hexByteToByte(StringFormatter.substring(0, 2));

            int lengthSize = getLengthSize(StringFormatter);

            if (lengthSize == 1) {
                result = (b1 & 0x7F);
            } else {
                // These are the hex bytes after the first one. Example: "820104" has size 3, so
                // this yields "0104".
                String hexValue = StringFormatter.substring(2, lengthSize * 2);

                // The value is big-endian, so the first byte gets the highest power. Example:
                // "0104" gives 1*256 + 4 = 260.
                int expBase = hexValue.length() / 2 - 1;

                for (byte b : StringKt.decodeHexString(hexValue)) {
                    result += (b & 0xFF) * (int) Math.pow(256.0, expBase);
                    expBase--;
                }

                return result;
            }
            return result;
        }

        public static String getData(String StringFormatter, int length) {
            // The length is in bytes, and the data must start at index 0 of the string passed in.
            return StringFormatter.substring(0, length * 2);
        }

        public static byte hexByteToByte(String StringFormatter) {
            return ByteUtils.hexString2Byte(StringFormatter);
        }

        public static boolean isFirstByteLast(byte b) {
            return (b & 0x1F) != 0x1F;
        }

        public static boolean isOtherByteLast(byte b) {
            return (b & 0x80) != 0x80;
        }
    }
}
