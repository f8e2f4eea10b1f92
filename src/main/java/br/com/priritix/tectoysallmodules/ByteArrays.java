package br.com.priritix.tectoysallmodules;

/**
 * Static helpers for byte arrays.
 */
public abstract class ByteArrays {

    /**
     * Concatenates an arbitrary number of byte arrays into a single byte array.
     *
     * @param arrays the byte arrays to concatenate.
     * @return a new byte array with the concatenated contents of the input arrays.
     */
    public static byte[] concat(final byte[]... arrays) {
        // The first pass sizes the result so there is one allocation. A null element throws
        // NullPointerException. No arguments yields an empty array.
        int totalLength = 0;
        for (final byte[] array : arrays) {
            totalLength += array.length;
        }

        // A total above Integer.MAX_VALUE wraps negative, and the allocation then throws
        // NegativeArraySizeException.
        final byte[] result = new byte[totalLength];
        int pos = 0;
        for (final byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }

        return result;
    }
}
