/*
 * Appends Arrays.toString of the array, then the message, and returns the same builder.
 */
package br.com.priritix.tectoysallmodules;

import java.util.Arrays;

public abstract class ByteArrayFormatter {
	public static StringBuilder appendByteArray(byte[] array, StringBuilder stringBuilder, String message) {
		return stringBuilder.append(Arrays.toString(array)).append(message);
	}
}
