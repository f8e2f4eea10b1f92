/*
 * Plain holder of one scan result: three operator strings and a state, set and read through
 * getters and setters with no checks, so any field may be null until it is set.
 */
package com.dorvafen.spiralis.phonemanager;

/**
 * A mobile operator found by a network scan: its names, its numeric code and its state.
 */
public class SPOperatorInfo {

    /**
     * PhoneMagUtils.getSPState matches these names ignoring case and falls back to UNKNOWN for
     * anything else, null included.
     */
    public enum SPState {
        AVAILABLE, CURRENT, FORBIDDEN, UNKNOWN
    }

    private String mOperatorAlphaLongSP;
    private String mOperatorAlphaShortSP;
    private String mOperatorNumericSP;
    /**
     * Null until setStateSP is called; it is not defaulted to UNKNOWN.
     */
    private SPState stateSP;

    public String getmOperatorAlphaLongSP() {
        return mOperatorAlphaLongSP;
    }

    public void setmOperatorAlphaLongSP(String mOperatorAlphaLongSP) {
        this.mOperatorAlphaLongSP = mOperatorAlphaLongSP;
    }

    public String getmOperatorAlphaShortSP() {
        return mOperatorAlphaShortSP;
    }

    public void setmOperatorAlphaShortSP(String mOperatorAlphaShortSP) {
        this.mOperatorAlphaShortSP = mOperatorAlphaShortSP;
    }

    public String getmOperatorNumericSP() {
        return mOperatorNumericSP;
    }

    public void setmOperatorNumericSP(String mOperatorNumericSP) {
        this.mOperatorNumericSP = mOperatorNumericSP;
    }

    public SPState getStateSP() {
        return stateSP;
    }

    public void setStateSP(SPState stateSP) {
        this.stateSP = stateSP;
    }
}
