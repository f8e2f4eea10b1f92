/*
 * Integer codes 1 and 2 that select AES Key A or Key B.
 */
package com.jaltedex.smartpos.mifareplus;

/**
 * Mifare Plus Card的验证的EV1卡的AES密钥。
 */
public class AuthKeyType {

    public static final int AES_KeyA = 0x01;
    public static final int AES_KeyB = 0x02;
}
