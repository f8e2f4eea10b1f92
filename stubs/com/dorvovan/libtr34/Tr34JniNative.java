/*
 * Stand-in for the XGD PIN pad's TR-34 key transport JNI (com.dorvovan.libtr34.Tr34JniNative, not
 * on any registry). The stand-in PIN pad holds no TR-34 key-distribution host certificates, so every
 * command is refused with TR34_NOT_SUPPORTED and no output.
 */
package com.dorvovan.libtr34;

public final class Tr34JniNative {
    public static final int TR34_NOT_SUPPORTED = -1;

    private Tr34JniNative() {
    }

    public static int ddi_security_pinpad_tr34_cmd_deal(int cmd, int param1, int inLen, byte[] inData, int[] outLen,
                                                        byte[] outData, int outMax) {
        if (outLen != null && outLen.length > 0) {
            outLen[0] = 0;
        }
        return TR34_NOT_SUPPORTED;
    }
}
