/*
 * Stand-in for the XGD native driver interface (com.xinguodu.ddiinterface.GeneralDdi, JNI, not on any
 * registry): PSAM PPS control, the remote key loading certificate and the secure chip's native DUKPT
 * functions. The stand-in terminal holds no certificate and no native DUKPT keys (its PIN pad keeps
 * the DUKPT keys of the SDK's PinPad API), so those calls fail with DUKPT_NO_KEY.
 */
package com.xinguodu.ddiinterface;

public final class GeneralDdi {
    private GeneralDdi() {
    }

    public static int ddi_iccpsam_ioctl_pps_control(byte slot, byte enable) {
        return 0;
    }

    /** No remote key loading certificate is installed: -1 and a length of 0. */
    public static int ddi_rkl_getcertinfo(int type, int index, int mode, int[] outLen, byte[] outData) {
        outLen[0] = 0;
        return -1;
    }

    public static final int DUKPT_NO_KEY = -1;

    public static int ddi_dukpt_open(int mode) {
        return 0;
    }

    public static int ddi_dukpt_close(int mode) {
        return 0;
    }

    public static int ddi_dukpt_inject_key(int mode, int algType, byte group, byte index, byte algoId, byte keyMode,
                                           byte keyLen, byte ksnLen, byte[] key, byte[] ksn) {
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_add_ksn(int mode, int algType, byte group, byte index, int count) {
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_get_ksn(int mode, int algType, byte group, byte index, int[] ksnLen, byte[] ksn) {
        ksnLen[0] = 0;
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_calculate_data(int mode, byte algType, byte group, byte index, byte keyMode,
                                               byte calcMode, byte[] iv, int inLen, byte[] inData, int[] outLen,
                                               byte[] outData) {
        outLen[0] = 0;
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_calculate_mac(int mode, int algType, byte group, byte index, byte macAlg,
                                              byte keyMode, int inLen, byte[] inData, byte[] mac) {
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_calculate_pinblock(int mode, int algType, byte group, byte index, byte format,
                                                   int cardNoLen, byte[] cardNo, int[] pinBlockLen, byte[] pinBlock) {
        pinBlockLen[0] = 0;
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_decrypt(int mode, byte group, byte index, byte[] iv, byte keyMode, byte[] inData,
                                        int inLen, byte[] outData) {
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_decrypt2(int mode, byte algType, byte group, byte index, byte keyMode, byte calcMode,
                                         byte[] iv, int inLen, byte[] inData, int[] outLen, byte[] outData) {
        outLen[0] = 0;
        return DUKPT_NO_KEY;
    }

    public static int ddi_dukpt_delete_key(int mode, byte group, byte index) {
        return DUKPT_NO_KEY;
    }
}
