/*
 * Byte constants only, with no methods: seven module class bytes, then instruction codes grouped
 * per module, then two parameter bytes and single codes for the PIN and keyboard modules.
 */
package com.br.calmeza;

/**
 * Byte codes for APDU commands. The first group are module class bytes. Later groups are
 * instruction codes inside one module, so values repeat across groups: 0x01 is CLA_LED,
 * CLA_SECURITY_WRITE, CLA_CALMEZA_READER_OPEN_SP and more. A code only has a meaning together with
 * its module byte.
 */
public class ApduCmdConst {

    /**
     * The seven module bytes are all distinct from each other, so one of them alone selects a
     * single module.
     */
    public static final byte CLA_LED = 0x01;
    public static final byte CLA_KEY = 0x02;
    public static final byte CLA_PIN = 0x24;
    public static final byte CLA_PRINT = 0x08;
    public static final byte CLA_KEYBOARD = 0x04;
    public static final byte CLA_CALMEZA_READER = 0x23; //35
    public static final byte CLA_SECURITY = 0x22; //34

    //认证模块
    public static final byte CLA_SECURITY_WRITE = 0x01;
    public static final byte CLA_SECURITY_WRITE_AES = 0x02;
    public static final byte CLA_SECURITY_WRITE_CIPHER = 0x03;
    public static final byte CLA_SECURITY_WRITE_TR31 = 0x04;
    public static final byte CLA_SECURITY_GET_KCV = 0x05;
    public static final byte CLA_SECURITY_QUERY_KEY = 0x06;
    public static final byte CLA_SECURITY_CAL_DES_OR_AES = 0x07;
    public static final byte CLA_SECURITY_CAL_DUkPT_DES_DATA = 0x08;
    public static final byte CLA_SECURITY_CAL_AES_DUKPT_DATA = 0x09;
    public static final byte CLA_SECURITY_CAL_DUKPT_MAC = 0x0a; //10
    public static final byte CLA_SECURITY_CAL_AES_DUKPT_MAC = 0x0b;
    public static final byte CLA_SECURITY_CAL_HMAC = 0x0c;

    //电子签名模块
    public static final byte CLA_KEY_ERASE_ASYS = 0x0f;
    public static final byte CLA_KEY_ENUM = 0x20;
    public static final byte CLA_KEY_GEN_RAS = 0x3e; //62
    public static final byte CLA_KEY_DECRYPT_RSA = 0x3f;
    public static final byte CLA_KEY_APPOINT_RSA = 0x40; //64
    public static final byte CLA_KEY_ENCRYPT_DATA = 0x41;


    /**
     * These three, like CLA_KEY_ERASE_SPECIFIED_SYS further down, carry the CLA_KEY prefix and
     * clash with none of the 0x0f, 0x20 or 0x3e to 0x41 values above, so every CLA_KEY code stays
     * unique.
     */
    public static final byte CLA_KEY_ERASE_SYM = 0x06;
    public static final byte CLA_KEY_GET_KSN = 0x08;
    public static final byte CLA_KEY_INC_KSN = 0x09;

    public static final byte CLA_LED_CONTROL = 0x0A;
    public static final byte CLA_PRINT_PAPER_LENMANAGE = 0x04;

    /**
     * Reader instruction codes run from 0x01 to 0x0d with no gap, in declaration order.
     */
    public static final byte CLA_CALMEZA_READER_OPEN_SP = 0x01;
    public static final byte CLA_CALMEZA_READER_DETECT_ICC = 0x02;
    public static final byte CLA_CALMEZA_READER_DETECT_PICC = 0x03;
    public static final byte CLA_CALMEZA_READER_IS_SWIPED = 0x04;
    public static final byte CLA_CALMEZA_READER_INIT_ICC = 0x05;
    public static final byte CLA_CALMEZA_READER_AUTO_RESET = 0x06;
    public static final byte CLA_CALMEZA_READER_SEND_APDU_ICC = 0x07; //7
    public static final byte CLA_CALMEZA_READER_SEND_APDU_PICC = 0x08;
    public static final byte CLA_CALMEZA_READER_READ_STRIP = 0x09;
    public static final byte CLA_CALMEZA_READER_REMOVE_SP = 0x0a; //10
    public static final byte CLA_CALMEZA_READER_RESET_SP = 0x0b; //11
    public static final byte CLA_CALMEZA_READER_CLOSE_ICC = 0x0c; //12
    public static final byte CLA_CALMEZA_READER_CLOSE_SP = 0x0d; //13
    /**
     * Declared after the reader codes though its prefix is CLA_KEY.
     */
    public static final byte CLA_KEY_ERASE_SPECIFIED_SYS = 0x11;  //17

    /**
     * Both parameter bytes are zero; the (byte) cast on APDU_P_2 changes nothing, since 0x00
     * already fits in a byte.
     */
    public static final byte APDU_P_1 = 0x00;
    public static final byte APDU_P_2 = (byte) 0x00;

    public static final byte CLA_PIN_START_INPUT = 0x01;

    /**
     * 0x09 is also CLA_KEY_INC_KSN and CLA_CALMEZA_READER_READ_STRIP, which shows again that the
     * code needs its module byte.
     */
    public static final byte CLA_KEYBOARD_SET_PARAM = 0x09;

}
