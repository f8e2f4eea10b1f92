/*
 * Appends Arrays.toString of the array, then the separator, then the length, to the caller's
 * builder. It then returns the builder's whole text, so the builder keeps what was appended.
 */
package br.com.priritix.tectoysallmodules;

import java.util.Arrays;

public abstract class ByteArrayIntFormatter {
    public static String appendByteArray(byte[] value, StringBuilder stringBuilder, String separator, int length) {
        return stringBuilder.append(Arrays.toString(value)).append(separator).append(length).toString();
    }
}
