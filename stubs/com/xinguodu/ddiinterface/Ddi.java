/*
 * Stand-in for the XGD native driver interface (com.xinguodu.ddiinterface.Ddi, JNI, not on any
 * registry). It answers from the stand-in card reader the device engine attaches (the SAK of the
 * card in the field). The RF field sees no external
 * reader, so card emulation only ever polls an idle field.
 */
package com.xinguodu.ddiinterface;

import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;

public final class Ddi {
    public static final int DDI_OK = 0;
    public static final int DDI_ERR = -1;
    /** ddi_rf_get_status when no reader is in the field. */
    public static final int RF_IDLE = 0;

    private static CardReader reader;
    private static boolean rfOpen;

    private Ddi() {
    }

    /** Stand-in only: the reader whose cards the driver sees. */
    public static synchronized void attach(CardReader cardReader) {
        reader = cardReader;
        rfOpen = false;
    }

    public static synchronized int ddi_ddi_sys_init() {
        return DDI_OK;
    }

    public static synchronized int ddi_rf_open() {
        rfOpen = true;
        return DDI_OK;
    }

    public static synchronized int ddi_rf_close() {
        rfOpen = false;
        return DDI_OK;
    }

    public static synchronized int ddi_rf_poweron(int type) {
        return rfOpen ? DDI_OK : DDI_ERR;
    }

    public static synchronized int ddi_rf_poweroff() {
        return DDI_OK;
    }

    public static synchronized int ddi_rf_get_status() {
        return RF_IDLE;
    }

    public static synchronized int ddi_rf_ioctl_for_java(int cmd, int lplen, byte[] lParam, int[] wplen, byte[] wParam) {
        if (!rfOpen) {
            return DDI_ERR;
        }
        wplen[0] = 0;
        return cmd == 0x51 ? -2 : DDI_OK;
    }

    /** The SAK of the one card in the RF field. */
    public static synchronized int ddi_rf_ioctl_Sak(byte[] sak) {
        PresentedCard card = reader == null ? null : reader.rfCard();
        if (card == null || sak == null || sak.length < 1) {
            return DDI_ERR;
        }
        sak[0] = card.sak;
        return DDI_OK;
    }

    public static synchronized int ddi_set_secure_chip_wakeup_source(int source) {
        return DDI_OK;
    }

    public static synchronized int ddi_write_custom_beep_volum(int mode, int volume) {
        return DDI_OK;
    }

    /** Function 0x15/0x01, the fiscal USB port's switch (outData[0] '1' on, '0' off), is the one this driver takes. */
    public static synchronized int ddi_general_interface(int func, int sub, byte[] outData, int[] inLen, byte[] inData,
                                                         int[] outLen) {
        if (func != 0x15 || sub != 0x01 || outData == null || outData.length < 1) {
            return DDI_ERR;
        }
        return DDI_OK;
    }

    /** Whether the terminal has a blind-PIN pad: 1 when ro.xgd.blindpin is "true", else 0. */
    public static int ddi_sys_pin_blind_support() {
        return "true".equals(android.os.SystemProperties.get("ro.xgd.blindpin", "false")) ? 1 : 0;
    }

    /** No external customer display is attached. */
    public static int ddi_cop_lcdex_detect(byte[] outData) {
        return DDI_ERR;
    }

    // The external display's functions fail likewise.

    public static int ddi_lcdex_open() {
        return DDI_ERR;
    }

    public static int ddi_lcdex_close() {
        return DDI_ERR;
    }

    public static int ddi_lcdex_show_text(int x, int y, String text) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_brush_screen() {
        return DDI_ERR;
    }

    public static int ddi_lcdex_bmp_show(String path) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_bmp_rect_show(int x, int y, String path) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_clear_screen() {
        return DDI_ERR;
    }

    public static int ddi_lcdex_font_set(int fontSize) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_font_get(int[] outData) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_mode_set(int mode, int position) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_ad_mode_set(int mode) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_ad_bmp_add(int index, String path) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_ad_bmp_del(String path) {
        return DDI_ERR;
    }

    public static int ddi_lcdex_ad_list_clear() {
        return DDI_ERR;
    }

    public static int ddi_lcdex_ad_list_get() {
        return DDI_ERR;
    }

    /** The secure chip holds no native DUKPT keys (see GeneralDdi). */
    public static int ddi_dukpt_calculate_pinblock(int mode, int algType, byte group, byte index, byte format,
                                                   int cardNoLen, byte[] cardNo, int[] pinBlockLen, byte[] pinBlock) {
        return GeneralDdi.ddi_dukpt_calculate_pinblock(mode, algType, group, index, format, cardNoLen, cardNo,
                pinBlockLen, pinBlock);
    }
}
