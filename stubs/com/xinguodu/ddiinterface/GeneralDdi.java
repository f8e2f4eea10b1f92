/*
 * Stand-in for the XGD native driver interface (com.xinguodu.ddiinterface.GeneralDdi, JNI, not on any
 * registry): PSAM PPS control and the remote key loading certificate, which the stand-in terminal
 * does not hold.
 */
package com.xinguodu.ddiinterface;

public final class GeneralDdi {
    private static boolean ppsEnabled;

    private GeneralDdi() {
    }

    public static synchronized int ddi_iccpsam_ioctl_pps_control(byte slot, byte enable) {
        ppsEnabled = enable != 0;
        return 0;
    }

    /** No remote key loading certificate is installed: -1 and a length of 0. */
    public static int ddi_rkl_getcertinfo(int type, int index, int mode, int[] outLen, byte[] outData) {
        outLen[0] = 0;
        return -1;
    }
}
