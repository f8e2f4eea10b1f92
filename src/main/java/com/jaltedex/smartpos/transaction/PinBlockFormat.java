package com.jaltedex.smartpos.transaction;

/**
 * Pin Block format type values
 */

public final class PinBlockFormat {
    /**
     * PIN block format 0 ,ISO 9564
     */
    public static final byte FORMAT_ISO9564_0 = 1;

    /**
     * PIN Block Format 1 ,ISO 9564
     */
    public static final byte FORMAT_ISO9564_1 = 2;

    /**
     * PIN Block Format 3 ,ISO 9564
     */
    public static final byte FORMAT_ISO9564_3 = 4;

    /**
     * PIN Block Format 4 ,ISO 9564
     */
    public static final byte FORMAT_ISO9564_4 = 5;

    /**
     * Bancomat Track3 F16
     */
    public static final byte FORMAT_BANCOMAT_TRACK3 = 16;

    /**
     * Constants only. The values are codes, not ISO format numbers: format 0 is 1, format 3 is 4,
     * and format 4 is 5.
     */
    private PinBlockFormat() {
    }
}
