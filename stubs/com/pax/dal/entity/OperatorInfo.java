package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's OperatorInfo: a mobile network found by a scan. */
public class OperatorInfo {
    public enum State {
        AVAILABLE, CURRENT, FORBIDDEN
    }

    private final String mOperatorAlphaLong;
    private final String mOperatorAlphaShort;
    private final String mOperatorNumeric;
    private final State mState;

    public OperatorInfo(String operatorAlphaLong, String operatorAlphaShort, String operatorNumeric, State state) {
        this.mOperatorAlphaLong = operatorAlphaLong;
        this.mOperatorAlphaShort = operatorAlphaShort;
        this.mOperatorNumeric = operatorNumeric;
        this.mState = state;
    }

    public String getmOperatorAlphaLong() {
        return mOperatorAlphaLong;
    }

    public String getmOperatorAlphaShort() {
        return mOperatorAlphaShort;
    }

    public String getmOperatorNumeric() {
        return mOperatorNumeric;
    }

    public State getmState() {
        return mState;
    }
}
