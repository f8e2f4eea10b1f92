/*
 * Integer codes telling an RKMS encryption certificate from a signing one.
 */
package com.jaltedex.smartpos.rki;

public final class CertUsage {
    public static final int RKMS_ENCRYPTION = 0;
    public static final int RKMS_SIGNING = 1;
}
