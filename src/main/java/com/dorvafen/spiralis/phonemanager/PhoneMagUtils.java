package com.dorvafen.spiralis.phonemanager;

/**
 * Helpers of the phone module.
 */
public class PhoneMagUtils {

    /** The state named by a scan result ("CURRENT", "AVAILABLE", ...); anything else is UNKNOWN. */
    public static SPOperatorInfo.SPState getSPState(String state) {
        for (SPOperatorInfo.SPState s : SPOperatorInfo.SPState.values()) {
            if (s.name().equalsIgnoreCase(String.valueOf(state))) {
                return s;
            }
        }
        return SPOperatorInfo.SPState.UNKNOWN;
    }
}
