/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the activation
 * data the card emulation presents as an NFC Forum Type 4 tag (SAK 20); setUid replaces the static NFCID1.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class T4T {
    public static byte[] NFCID1 = {0x04, 0x58, 0x47, 0x44, 0x10, 0x20, 0x30};
    public final byte[] SENS_RES = {0x04, 0x00};
    public final byte SEL_RES = 0x20;
    public final byte[] ATS_HistoricalByte = {};
}
