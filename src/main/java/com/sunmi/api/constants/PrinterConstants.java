/*
 * Groups integer constants for a printer: two printer type values, 0 and 1, and thirteen control
 * command codes from 0x0 to 0xc. A static check tells whether a command code falls in that range.
 */
package com.sunmi.api.constants;

/**
 * 打印机常量类
 */
public class PrinterConstants {

    public static final int PRN_TYPE_58 = 0;
    public static final int PRN_TYPE_80 = 1;

    public static final int PRN_CMD_CUT = 0x0;
    public static final int PRN_CMD_GET_DOTS = 0x1;
    public static final int PRN_CMD_OPEN_CASHBOX= 0x2;
    public static final int PRN_CMD_GET_CASHBOX = 0x3;
    public static final int PRN_CMD_GET_PRINTER_VER = 0x4;
    public static final int PRN_CMD_SET_DENSITY = 0x5;
    public static final int PRN_CMD_GET_DENSITY = 0x6;
    public static final int PRN_CMD_GET_LAST_BUF = 0x7;
    public static final int PRN_CMD_GET_BUFFER_ALL_LINE = 0x8;
    public static final int PRN_CMD_GET_BUFFER_ID = 0x9;
    public static final int PRN_CMD_SET_PRINT_SPEED = 0xa;
    public static final int PRINTER_CTL_HEADER_DOT = 0xb;
    public static final int PRN_CMD_GET_NUM_DOTS_LINE = 0xc;

    /**
     * Only the numeric range 0 to 0xc inclusive is tested, so 0xb passes while 0xd or -1 fails. A
     * command added above 0xc stays invalid unless this upper bound moves.
     */
    public static boolean isValidCtrlCmd(int cmd) {
        return (cmd >= 0x00) && (cmd <= PRN_CMD_GET_NUM_DOTS_LINE);
    }
}
