/*
 * Holds the result of a keyboard backlight query: an error code and a backlight level, both plain
 * ints set through setters and read back unchanged.
 */
package com.jaltedex.smartpos.bean;

/**
 * 背光等级
 */
public final class BacklightResponse {
    private int errorCode ;
    private int kbdBacklightLevel ;

    public int getErrorCode() {
        return errorCode;
    }

    public int getKbdBacklightLevel() {
        return kbdBacklightLevel;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setKbdBacklightLevel(int kbdBacklightLevel) {
        this.kbdBacklightLevel = kbdBacklightLevel;
    }

    @Override
    public String toString() {
        // Builds a one-line dump; for example, error code 0 and level 3 give
        // "BacklightResponse{errorCode=0, kbdBacklightLevel=3}".
        final StringBuilder sb = new StringBuilder("BacklightResponse{");
        sb.append("errorCode=").append(this.errorCode);
        sb.append(", kbdBacklightLevel=").append(this.kbdBacklightLevel);
        sb.append('}');
        return sb.toString();
    }
}
