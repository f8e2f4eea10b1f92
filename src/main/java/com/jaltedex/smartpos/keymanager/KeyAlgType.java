/*
 * Integer codes 1 to 6 for key algorithms: single DES, two- and three-key TDEA, then AES-128,
 * AES-192 and AES-256.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Class of algorithm. [DES\3DES\AES]
 */
public final class KeyAlgType {
    public static final int KEY_ALG_DES = 0x01;
    public static final int KEY_ALG_TDEA_2K = 0x02;
    public static final int KEY_ALG_TDEA_3K = 0x03;
    public static final int KEY_ALG_AES128 = 0x04;
    public static final int KEY_ALG_AES192 = 0x05;
    public static final int KEY_ALG_AES256 = 0x06;

    private KeyAlgType() {
    }
}
