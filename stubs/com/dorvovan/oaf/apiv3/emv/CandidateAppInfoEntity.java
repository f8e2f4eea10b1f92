/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): an application the card and the terminal both hold, as application selection offers it.
 */
package com.dorvovan.oaf.apiv3.emv;

public class CandidateAppInfoEntity {
    /** The terminal's AID (hex) that selected it, and the card's answer (FCI template, hex). */
    public final String aid;
    public final String fci;

    public CandidateAppInfoEntity(String aid, String fci) {
        this.aid = aid;
        this.fci = fci;
    }
}
