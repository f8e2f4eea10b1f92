/*
 * Converts byte arrays to uppercase hexadecimal text with the hexDigits table; hexValues is a
 * reverse table indexed by ASCII character code, filled once when the class loads.
 */
package br.com.priritix.tectoysallmodules;

public abstract class HexCodec {
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static final byte[] hexValues = new byte[128];

    public static String toHexString(byte[] bArr) {
        int length = bArr.length;
        char[] cArr = new char[length * 2];
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            // Masking with 0xff turns a negative byte into 0..255, e.g. byte -1 becomes 255 and
            // prints as "FF", high nibble first.
            int i4 = bArr[i3] & 0xff;
            int i5 = i2 + 1;
            char[] cArr2 = hexDigits;
            cArr[i2] = cArr2[i4 >>> 4];
            i2 += 2;
            cArr[i5] = cArr2[i4 & 15];
        }
        return new String(cArr);
    }

    static {
        // Codes 48..57 ('0'..'9') get values 0..9.
        for (int i2 = 0; i2 < 10; i2++) {
            byte[] bArr = hexValues;
            bArr[i2 + 48] = (byte) i2;
            byte b2 = (byte) (i2 + 10);
            bArr[i2 + 65] = b2;
            bArr[i2 + 97] = b2;
        }
    }
}
