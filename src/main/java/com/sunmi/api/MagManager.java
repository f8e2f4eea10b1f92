/*
 * Reads magnetic stripe cards through one native call that fills three 256-byte track buffers.
 * Each track's actual length comes back through a one-element int array that works as an
 * out-parameter. A negative return is an error, zero means no card data, and a positive value is a
 * bit field. readCard decodes that bit field into per-track error codes and a swipe direction on a
 * TrackInfo. open and close have no body, and reset treats any return that is not positive as
 * failure.
 */
package com.sunmi.api;

import android.util.Log;

import com.sunmi.api.bean.TrackInfo;
import com.sunmi.api.exception.MagException;

import java.nio.charset.StandardCharsets;

/**
 * 磁条卡接口
 */
public class MagManager extends BaseManager {
    private static final String TAG = "MagManager";

    /**
     * Logs on every call, not just when the shared instance is first created.
     */
    public static MagManager getInstance() {
        Log.i(TAG, "new MagManager");
        return getInstance(MagManager.class);
    }

    /**
     * 磁条卡读取
     *
     * @return 返回TrackInfo对象，无数据时返回null
     * @throws MagException 若读卡失败
     */
    public TrackInfo readCard() throws MagException {
        TrackInfo trackInfo = new TrackInfo();
        byte[] data1 = new byte[256];
        byte[] data2 = new byte[256];
        byte[] data3 = new byte[256];
        // Each length array goes in holding the buffer capacity (256), and the native call
        // overwrites it with the number of bytes it wrote for that track.
        int[] track1_length = new int[1];
        track1_length[0] = 256;
        int[] track2_length = new int[1];
        track2_length[0] = 256;
        int[] track3_length = new int[1];
        track3_length[0] = 256;
        int code;
        try {
            code = nativeRead(track1_length, data1, track2_length, data2, track3_length, data3);
        } catch (UnsatisfiedLinkError e) {
            throw new MagException(-31001);
        }
        Log.e(TAG, "读取磁条卡数据code:" + code);
        if (code < 0) {
            throw new MagException(code);
        }
        // Zero means no card data, so no TrackInfo is returned at all.
        if (code == 0) {
            return null;
        }
        Log.w(TAG, "track1Len = " + track1_length[0] + " track2Len = " + track2_length[0] + " track3Len = " + track3_length[0]);
        if (track1_length[0] > 0) {
            // Only the first track1_length bytes are decoded, as US-ASCII. Bytes past the reported
            // length are ignored.
            String str_track1_data = new String(data1, 0, track1_length[0], StandardCharsets.US_ASCII);
            trackInfo.setTrack1(str_track1_data);
            Log.w(TAG, "track1 read");
        }
        // Each track has three status flags. Bits 8–10 mean parity error (-2), bits 16–18 mean LRC
        // error (-3) and bits 24–26 mean no data (-1). The checks run in that order, so a later
        // flag overwrites an earlier one. For example, code 0x1000101 first sets track 1 to -2 and
        // then to -1.
        if ((code & 0x100) != 0) {
            trackInfo.setTrack1ErrorCode(-2);
            Log.e(TAG, "1磁道数据奇偶校验错误");
        }
        if ((code & 0x10000) != 0) {
            trackInfo.setTrack1ErrorCode(-3);
            Log.e(TAG, "1磁道数据LRC校验错误");
        }
        if ((code & 0x1000000) != 0) {
            trackInfo.setTrack1ErrorCode(-1);
            Log.e(TAG, "1磁道无数据");
        }
        // Track 2 follows the same pattern using bits 9, 17 and 25.
        if (track2_length[0] > 0) {
            String str_track2_data = new String(data2, 0, track2_length[0], StandardCharsets.US_ASCII);
            trackInfo.setTrack2(str_track2_data);
            Log.e(TAG, "track2 read");
        }
        if ((code & 0x200) != 0) {

            trackInfo.setTrack2ErrorCode(-2);
            Log.e(TAG, "2磁道数据奇偶校验错误");
        }
        if ((code & 0x20000) != 0) {
            trackInfo.setTrack2ErrorCode(-3);
            Log.e(TAG, "2磁道数据LRC校验错误");
        }
        if ((code & 0x2000000) != 0) {
            trackInfo.setTrack2ErrorCode(-1);
            Log.e(TAG, "2磁道无数据");
        }
        // Track 3 follows the same pattern using bits 10, 18 and 26.
        if (track3_length[0] > 0) {
            String str_track3_data = new String(data3, 0, track3_length[0], StandardCharsets.US_ASCII);
            trackInfo.setTrack3(str_track3_data);
            Log.i(TAG, "track3 read");
        }
        if ((code & 0x400) != 0) {
            trackInfo.setTrack3ErrorCode(-2);
            Log.e(TAG, "3磁道数据奇偶校验错误");
        }
        if ((code & 0x40000) != 0) {
            trackInfo.setTrack3ErrorCode(-3);
            Log.e(TAG, "3磁道数据LRC校验错误");
        }
        if ((code & 0x4000000) != 0) {
            trackInfo.setTrack3ErrorCode(-1);
            Log.e(TAG, "3磁道无数据");
        }
        // Bit 28 marks the direction as valid, and bit 29 holds it. For example, code 0x30000001
        // gives direction 1, while without bit 28 the direction is never set.
        if ((code & 0x10000000) != 0) {
            trackInfo.setSwipeDirection((code >> 29) & 1);
        }
        return trackInfo;
    }

    /**
     * Has no body; readCard does not depend on it being called.
     */
    public void open() throws MagException {
    }

    public void close() throws MagException {
    }

    public void reset() throws MagException {
        int code;
        try {
            code = nativeReset();
        } catch (UnsatisfiedLinkError e) {
            throw new MagException(-31001);
        }
        // Unlike readCard, reset also treats 0 as failure, so only a positive return succeeds.
        if (code <= 0) {
            throw new MagException(code);
        }
    }

    private static native int nativeReset();

    private static native int nativeRead(int[] track1_length, byte[] data1, int[] track2_length, byte[] data2, int[] track3_length, byte[] data3);
}
