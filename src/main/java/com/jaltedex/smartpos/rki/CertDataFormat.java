/*
 * Integer codes for the DER and PEM certificate encodings.
 */
package com.jaltedex.smartpos.rki;

public final class CertDataFormat {
    public static final int DER = 0;
    public static final int PEM = 1;
}
