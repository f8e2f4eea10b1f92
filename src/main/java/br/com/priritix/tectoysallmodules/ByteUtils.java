package br.com.priritix.tectoysallmodules;

public abstract class ByteUtils {
    /**
     * Upper-case hex, two characters a byte, for the logs; null gives "null", so a log line can be
     * written before the argument is checked.
     */
    public static String byteArrayToString(byte[] data) {
        return data == null ? "null" : HexCodec.toHexString(data);
    }
}
