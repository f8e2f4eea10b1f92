/*
 * Integer codes for padding modes, with no padding as 1; the M1 and M2 codes differ from those in
 * MacMode.
 */
package com.jaltedex.smartpos.keymanager;

/**
 * Class of padding mode. [NONE/M1/M2/PKCS7]
 */
public final class PaddingMode {
    public static final int PADDING_MODE_NONE = 0x01;   // no padding
    public static final int PADDING_MODE_9797_1_M2 = 0x02;
    public static final int PADDING_MODE_9797_1_M1 = 0x03;
    public static final int PADDING_MODE_PKCS7 = 0x04;

    private PaddingMode() {
    }
}
