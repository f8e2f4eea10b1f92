/*
 * String and hex helpers: a 1-based substring, hex encoding and decoding of single bytes or whole
 * strings, replacing spaces with '0', padding to a width, and trimming a trailing delimiter.
 */
package br.com.dorvovan.sharelibrary.Util;

public class StringKt {
    /**
     * Positions are 1-based and inclusive, so split("ABCDE", 2, 4) returns "BCD"; a start below 1
     * or an end past the length gives "".
     */
    public static String split(String string ,int start , int end){
        String outString = "";
        if (start >= 1 && end <= string.length()){
            outString = string.substring(start - 1, end);
        }
        return outString;
    }

    public static byte[] decodeHex(String string){
        return null;
    }

    public static byte hexToByte(String hexString) {
        // Only the first two characters are read; for "A5", 10 shifted left by 4 is 160, plus 5
        // gives 165, which the byte cast stores as -91.
        int firstDigit = toDigit(hexString.charAt(0));
        int secondDigit = toDigit(hexString.charAt(1));
        return ((byte) ((firstDigit << 4) + secondDigit));
    }

    public static int toDigit(char hexChar) {
        int digit = Character.digit(hexChar, 16);
        if(digit == -1) {
            throw new IllegalArgumentException(
                    "Invalid Hexadecimal Character: "+ hexChar);
        }
        return digit;
    }

    public static String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // The mask after the shift drops sign-extended bits, so -91 gives "a5", always in
        // lowercase.
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);
        return new String(hexDigits);
    }

    public static byte[] decodeHexString(String hexString) {
        // An odd length is rejected because each byte needs two digits, so "0A1" throws.
        if (hexString.length() % 2 == 1) {
            throw new IllegalArgumentException(
                    "Invalid hexadecimal String supplied.".toString());
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            bytes[i / 2] = hexToByte(hexString.substring(i, i + 2));
        }
        return bytes;
    }

    public static String encodeHexString(String typeTag, byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        // Each byte becomes two lowercase hex digits, in array order.
        for (byte b : byteArray) {
            hexStringBuffer.append(byteToHex(b));
        }
        return hexStringBuffer.toString();
    }

    public static String changeToDigit(final String nString) {

        final StringBuilder resultBuffer = new StringBuilder();

        final char[] chArray = nString.toCharArray();
        for (char ch : chArray) {
            if (ch != ' ') {
                resultBuffer.append(ch);
            } else {
                resultBuffer.append('0');
            }
        }
        return resultBuffer.toString();
    }

    public static String padStart(String origString, int size, char padChar) {
        if (origString == null || size <= 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // When origString is already at least size long the loop does not run and it is returned
        // unchanged; padStart("7", 3, '0') gives "007".
        for (int i = 0; i < size - origString.length(); i++) {
            builder.append(padChar);
        }
        builder.append(origString);
        return builder.toString();
    }

    public static String padEnd(String origString, int size, char padChar) {
        if (origString == null || size <= 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(origString);

        // padEnd("AB", 4, '.') gives "AB.."; a longer input is returned unchanged.
        for (int i = origString.length() ; i < size; i++) {
            builder.append(padChar);
        }

        return builder.toString();
    }

    public static String trimEnd(String origString, char delimiter) {
        if (origString == null) {
            return null;
        }
        // Whitespace is trimmed from both ends first, then every trailing delimiter is removed:
        // trimEnd(" 12F0F ", 'F') gives "12F0".
        String workingStr = origString.trim();
        while (!workingStr.isEmpty() && workingStr.charAt(workingStr.length() -1) == delimiter) {
            workingStr = workingStr.substring(0, workingStr.length() -1 );
        }
        return workingStr;
    }
}
