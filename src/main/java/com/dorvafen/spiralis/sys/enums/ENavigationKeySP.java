package com.dorvafen.spiralis.sys.enums;

/**
 * Navigation keys; codes 0 to 2 are the single keys the system service switches, the higher codes
 * their combinations.
 */
public enum ENavigationKeySP {
    BACK(0),
    HOME(1),
    RECENT(2),
    BACK_HOME(3),
    RECENT_HOME(4),
    BACK_RECENT(5),
    BACK_HOME_RECENT(6);

    private final int code;

    ENavigationKeySP(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
