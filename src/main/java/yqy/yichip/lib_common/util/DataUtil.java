package yqy.yichip.lib_common.util;

import com.example.bluetoothlibrary.utils.TypeConversion;

/**
 * Data helpers of the OTA library.
 */
public class DataUtil {

    /**
     * Sum of the unsigned byte values that the hex text holds, the same sum the bin file reader
     * makes of a file's bytes.
     */
    public static long makeChecksum(String hexData) {
        long sum = 0;
        for (byte b : TypeConversion.hexString2Bytes(hexData)) {
            sum += b & 0xFF;
        }
        return sum;
    }
}
