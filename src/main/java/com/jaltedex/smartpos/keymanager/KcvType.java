package com.jaltedex.smartpos.keymanager;

/**
 * Class of kcv type.
 */
public final class KcvType {
    /**
     * CMAC is 0x00, so an int kcvType that is never set already means CMAC.
     */
    public static final int KCV_TYPE_CMAC = 0x00;    //  CMACs the constant value 0 over a block size of 0.  This value is also known as SELF.
    public static final int KCV_TYPE_NORMAL = 0x01;    //  Encrypts the constant value 0 for TDES (8 bytes) keys or 1 for AES (16 bytes) keys.

    private KcvType() {
    }
}
