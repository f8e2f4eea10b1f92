package com.jaltedex.smartpos.mifareUltralight;

/**
 * Mifare Ultralight命令
 */
public interface M0CMDType {
    // 用于和卡进行3DES双向验证。
    public static final int MIFARE_UL_CMD_3DES_AUTH_2 = 0xAF;

    // 基于密码的验证
    public static final int MIFARE_UL_CMD_PWD_AUTH = 0x1B;

    // 基于3DES密钥的验证
    public static final int MIFARE_UL_CMD_3DES_AUTH = 0x1A;


    /* This command reads 16 bytes (4 pages) from the PICC*/
    public static final int MIFARE_UL_CMD_READ = 0x30;

    /* This command writes 4 bytes (1 page) to the PICC.*/
    public static final int MIFARE_UL_CMD_WRITE = 0xA2;

    /* Reads a counter value from the PICC.*/
    public static final int MIFARE_UL_CMD_READ_CNT = 0x39;

    /* Increments a counter on the PICC.*/
    public static final int MIFARE_UL_CMD_INCR_CNT = 0xA5;

    /* Reads the signature from the PICC.*/
    public static final int MIFARE_UL_CMD_READ_SIG = 0x3C;

    /* This UL command is used to check the tearing transaction event counters.*/
    public static final int MIFARE_UL_CMD_CHECK_TEARING_EVENT = 0x3E;

    /* The GET_VERSION command is used to retrieve information on the product.*/
    public static final int MIFARE_UL_CMD_GET_VERSION = 0x60;

    /**
     * Command codes are single bytes. Values from 0x80 up, such as 0xA0 (160), are above
     * Byte.MAX_VALUE, so a (byte) cast is needed to put them in a byte[] frame, and it turns them
     * into -96.
     */
    public static final int MIFARE_UL_CMD_COMP_WRITE = 0xA0;

    /**
     * 0x4B (75) fits in a signed byte as it is, unlike the 0xA0-0xAF codes.
     */
    public static final int MIFARE_UL_CMD_VCSL = 0x4B;

    /* Reads a range of pages from the PICC.*/
    public static final int MIFARE_UL_FAST_READ = 0x3A;
}
