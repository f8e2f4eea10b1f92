/*
 * Holds the result of reading three card tracks: each track's text, error code and length, plus a
 * swipe direction. Error codes start at 0, which matches none of the negative ERR_TRACK constants,
 * and the track strings start null.
 */
package com.sunmi.api.bean;

public final class TrackInfo {
    public static final int ERR_TRACK_NO_DATA = -1;
    public static final int ERR_TRACK_PARITY_CHECK = -2;
    public static final int ERR_TRACK_LRC_CHECK = -3;

    private int mTrack1ErrorCode;
    private int mTrack2ErrorCode;
    private int mTrack3ErrorCode;

    /**
     * These lengths have no setters, so getLenT1, getLenT2 and getLenT3 always return 79, 40 and
     * 107, whatever track text is stored.
     */
    private int mLenT1 = 79; // 默认数据长度
    private int mLenT2 = 40;
    private int mLenT3 = 107;

    private String mTrack1;
    private String mTrack2;
    private String mTrack3;
    /**
     * Stored and returned unchanged; nothing in this class gives its values a meaning.
     */
    private int swipeDirection;

    public int getLenT1() {
        return mLenT1;
    }

    public int getLenT2() {
        return mLenT2;
    }

    public int getLenT3() {
        return mLenT3;
    }

    public String getTrack1() {
        return mTrack1;
    }

    public String getTrack2() {
        return mTrack2;
    }

    public String getTrack3() {
        return mTrack3;
    }

    public void setTrack1(String track1) {
        mTrack1 = track1;
    }

    public void setTrack2(String track2) {
        mTrack2 = track2;
    }

    public void setTrack3(String track3) {
        mTrack3 = track3;
    }

    public int getTrack1ErrorCode() {
        return mTrack1ErrorCode;
    }

    public int getTrack2ErrorCode() {
        return mTrack2ErrorCode;
    }

    public int getTrack3ErrorCode() {
        return mTrack3ErrorCode;
    }

    public void setTrack1ErrorCode(int track1ErrorCode) {
        this.mTrack1ErrorCode = track1ErrorCode;
    }

    public void setTrack2ErrorCode(int track2ErrorCode) {
        this.mTrack2ErrorCode = track2ErrorCode;
    }

    public void setTrack3ErrorCode(int track3ErrorCode) {
        this.mTrack3ErrorCode = track3ErrorCode;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public int getSwipeDirection() {
        return swipeDirection;
    }
}
