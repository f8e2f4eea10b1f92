/*
 * Carries the result of a magnetic stripe read: data and a status for each of three tracks plus a
 * track standard, handed to CardListener.onMagCardDetected and filled by
 * CardReader.readMagCardAfterRfFail.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * 磁卡响应数据信息
 */
public class MagCardResponse {

    ///磁道类型
    public static final int MAG_CARD_TYPE_ISO7811 = 0x01;   ///< ISO7811 磁道类型
    public static final int MAG_CARD_TYPE_JIS = 0x02;   ///< JIS 磁道类型


    /**
     * Each track array is null until assigned, since no constructor fills them.
     */
    public byte[] track1Data;//磁道1数据
    public int track1Status;//磁道1状态
    public byte[] track2Data;//磁道2数据
    public int track2Status;//磁道2状态
    public byte[] track3Data;//磁道3数据
    public int track3Status;//磁道3状态
    /**
     * Stored as given; the MAG_CARD_TYPE constants above are the standard codes this class
     * defines.
     */
    public int trackStandard;//磁道标准
    public byte[] getTrack1Data() {
        return track1Data;
    }

    public int getTrack1Status() {
        return track1Status;
    }

    public byte[] getTrack2Data() {
        return track2Data;
    }

    public int getTrack2Status() {
        return track2Status;
    }

    public byte[] getTrack3Data() {
        return track3Data;
    }

    public int getTrack3Status() {
        return track3Status;
    }

    public int getTrackStandard() {
        return trackStandard;
    }

    /**
     * The setters store the caller's array reference without copying, so later changes to that
     * array show through the getter.
     */
    public void setTrack1Data(byte[] track1Data) {
        this.track1Data = track1Data;
    }

    public void setTrack1Status(int track1Status) {
        this.track1Status = track1Status;
    }

    public void setTrack2Data(byte[] track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack2Status(int track2Status) {
        this.track2Status = track2Status;
    }

    public void setTrack3Data(byte[] track3Data) {
        this.track3Data = track3Data;
    }

    public void setTrack3Status(int track3Status) {
        this.track3Status = track3Status;
    }

    public void setTrackStandard(int trackStandard) {
        this.trackStandard = trackStandard;
    }
}
