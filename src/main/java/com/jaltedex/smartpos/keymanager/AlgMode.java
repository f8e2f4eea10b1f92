/*
 * Integer codes for block cipher modes: ECB is 1, CBC 2, 64-bit OFB 7.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Class of algorithm mode. [ECB/CBC/OFB]
 */
public final class AlgMode {
    public static final int ALG_MODE_ECB = 0x01;
    public static final int ALG_MODE_CBC = 0x02;
    public static final int ALG_MODE_OFB_64 = 0x07;

    private AlgMode() {
    }
}
