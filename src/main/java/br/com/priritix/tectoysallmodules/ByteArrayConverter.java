package br.com.priritix.tectoysallmodules;

/**
 * Turns the response buffer of a contactless exchange into the bytes handed to the caller.
 */
public final class ByteArrayConverter {
    private ByteArrayConverter() {
    }

    /** A copy of the response, so the caller cannot change the buffer the exchange wrote; null stays null. */
    public static byte[] convert(byte[] response) {
        return response == null ? null : response.clone();
    }
}
