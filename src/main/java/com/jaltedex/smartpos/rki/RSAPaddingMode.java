/*
 * Integer codes for RSA padding, numbered from 1; the OAEP SHA-1 mode is marked deprecated.
 */
package com.jaltedex.smartpos.rki;

public final class RSAPaddingMode {
    public static final int RSA_PADDING_MODE_RAW = 1;
    public static final int RSA_PADDING_MODE_PKCS_V15 = 2;
    @Deprecated
    public static final int RSA_PADDING_MODE_PKCS1_OAEP_SHA1 = 3;
    public static final int RSA_PADDING_MODE_PKCS1_OAEP_SHA256 = 4;
}
