/*
 * Wraps the native TR-34 command entry point, one static method per command code, for a caller
 * that runs the bind, unbind and two-pass key token exchanges. Request methods have the native
 * side fill a 4096-byte buffer, then return only the bytes it reports; response methods pass the
 * caller's bytes in and return the native status code. The two-pass key token response is first
 * packed into a length-prefixed, big-endian frame by the private helpers. No state is kept between
 * calls, so any ordering of the exchange is left to the caller.
 */
package com.dorvovan.libtr34;

import android.util.Log;

import java.util.Arrays;

public class Tr34Process {
    /**
     * Capacity handed to the native call with every output buffer; the native side reports the
     * bytes it actually wrote in outDataLen[0], and only that prefix is returned.
     */
    private final static int TR34_MAX_OUT_DATA = 4096;

    private final static String TAG = "tr34Process";

    /**
     * Logs the first len bytes of data as uppercase hex under the tag msg; len must not exceed
     * data.length or indexing throws.
     */
    public static void tr34HexPrint(String msg, String title, int len, byte[] data) {
        StringBuilder hex = new StringBuilder();

        for (int i = 0; i < len; ++i) {
            // High nibble first, masked so sign extension of negative bytes is dropped: byte 0xA5
            // gives 'a' then '5', logged as "A5".
            hex.append(Character.forDigit((data[i] >> 4) & 0x0F, 16));
            hex.append(Character.forDigit(data[i] & 0x0F, 16));
        }

        Log.i(msg, title + "[" + len + "] - " + hex.toString().toUpperCase());
    }

    public static String tr34GetVerion() {
        int ret = 0;
        // One-element array used as an out-parameter, since the native call cannot return both a
        // status and a length.
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];
        // command 0: get version
        ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0,
                0, 0, null, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (0 != ret) {
            Log.e(TAG, "tr34 "+"Get Verion Error, "+"ret: "+ret);
            return  null;
        }
        // Decodes the reported prefix with the platform default charset; bytes past outDataLen[0]
        // are unused buffer space.
        String ver = new String(Arrays.copyOfRange(outData, 0, outDataLen[0]));
        Log.i(TAG, "Get Verion Success, Version: " + ver);
        return ver;
    }

    public static byte[] tr34BindRequest() {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];

        // command 3: bind request
        int r = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0,
                3, 0, null, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (0 != r) {
            Log.e(TAG, "tr34 "+"Bind Request Error, "+"ret: "+r);
            return null;
        }
        tr34HexPrint(TAG, "Bind Request Data", outDataLen[0], outData);
        // Copies out only the reported length, so callers never see the zero-filled tail of the
        // 4096-byte buffer.
        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    /**
     * Returns 0 on success or the nonzero native status unchanged; a null inData throws at
     * inData.length before the native call.
     */
    public static int tr34BindResponse(byte[] inData) {
        // command 4: bind response
        int ret = (int)Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0,
                4, inData.length, inData, null, null, 0);
        if (0 != ret) {
            Log.e(TAG, "tr34 "+"Bind Response Error, "+"ret: "+ret);
            return ret;
        }
        return 0;
    }

    public static byte[] tr34UbindRequest(int randomLen) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];
        byte[] inData = new byte[1];

        // Keeps the length within 0..127 so the single-byte cast below stays non-negative; 200,
        // for example, would otherwise wrap to -56.
        if (randomLen < 0 || randomLen > 0x7F){
            Log.e(TAG, "tr34 "+"Ubind Request Random Length Error, "+"randomLen: "+randomLen);
            return null;
        }
        inData[0] = (byte) randomLen;
        Log.i(TAG, "tr34 "+"Ubind Request Random Length, "+"randomLen: "+inData[0]);
        // command 5: unbind request
        int r = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 
                5, inData.length, inData, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (0 != r) {
            Log.e(TAG, "tr34 "+"Ubind Request Error, "+"ret: "+r);
            return null;
        }
        tr34HexPrint(TAG, "Ubind Request Data", outDataLen[0], outData);
        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    public static int tr34UbindResponse(byte[] inData) {
        // command 6: unbind response
        int ret = (int)Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0,
                6, inData.length, inData, null, null, 0);
        if (0 != ret) {
            Log.e(TAG, "tr34 "+"Ubind Response Error, "+"ret: "+ret);
            return ret;
        }
        return 0;
    }

    public static byte[] tr34KeyToken2PassRequest(int randomLen) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];
        byte[] inData = new byte[1];

        // Same 0..127 bound as the unbind request, for the same one-byte encoding.
        if (randomLen < 0 || randomLen > 0x7F){
            Log.e(TAG, "tr34 "+"Key Token 2Pass Request Random Length Error, "+"randomLen: "+randomLen);
            return null;
        }
        inData[0] = (byte) randomLen;
        Log.i(TAG, "tr34 "+"Key Token 2Pass Request Random Length, "+"randomLen: "+inData[0]);
        // command 7: two-pass key token request
        int r = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 
                7, inData.length, inData, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (0 != r) {
            Log.e(TAG, "tr34 "+"Key Token 2Pass Request Error, "+"ret: "+r);
            return null;
        }
        tr34HexPrint(TAG, "tr34 "+"Key Token 2Pass Request Data", outDataLen[0], outData);
        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    /**
     * Writes each int as four big-endian bytes starting at out[start + 4*i]; 0x01020304 becomes 01
     * 02 03 04.
     */
    private static void tr34U32ToU8(byte[] out, int[] in, int start) {
        if (out.length < in.length * 4) {
            throw new IllegalArgumentException("Byte array length must be at least " + in.length * 4);
        }

        if (in.length < 1) {
            throw new IllegalArgumentException("Length array must contain at least one element");
        }

        for (int i = 0; i < in.length; i++) {
            int index = i * 4 + start;
            int value = in[i];
            out[index] = (byte)(value >> 24);
            out[index+1] = (byte)(value >> 16);
            out[index+2] = (byte)(value >> 8);
            out[index+3] = (byte)value;
        }
    }

    /**
     * Builds the command 8 payload as a 4-byte element count, then each int big-endian, then
     * inData; input {1, 2} with 3 data bytes gives 15 bytes: 00000002 00000001 00000002 followed
     * by the data.
     */
    private static byte[] tr34WapperKeyTokenResponse(int[] input, byte[] inData) {
        int size = 4 + input.length * 4 + inData.length;

        byte[] data = new byte[size];

        int[] lenData = new int[1];
        lenData[0] = input.length;
        // The count is written at offset 0, which is why the ints start at offset 4.
        tr34U32ToU8(data, lenData, 0);

        tr34U32ToU8(data, input, 4);

        System.arraycopy(inData, 0, data, 4 + input.length * 4, inData.length);

        return data;
    }

    public static byte[] tr34KeyToken2PassResponse(int[] input, byte[] inData) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];
        // Unlike the other response commands, this one also returns output, so it supplies a
        // result buffer and returns null on a nonzero status.
        byte[] repData = tr34WapperKeyTokenResponse(input, inData);
        tr34HexPrint(TAG, "tr34 Key Token 2Pass Response In Data", repData.length, repData);

        // command 8: two-pass key token response
        int ret = (int)Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0,
                8, repData.length, repData, outDataLen, outData, outData.length);

        if (0 != ret) {
            Log.e(TAG, "tr34 "+"Key Token 2Pass Response Error, "+"ret: "+ret);
            return null;
        }
        tr34HexPrint(TAG, "tr34 Key Token 2Pass Response Out Data", outDataLen[0], outData);
        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

}
