/*
 * Polls the reader and keeps the first good read in swiped, so isSwipedSP can be called again and
 * again without losing it; readSP hands that read over once and clears it. Every method that
 * changes swiped is synchronized on the one instance from getInstance.
 */
package com.dorvafen.spiralis.mag;

import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;

/**
 * Magnetic stripe reader over the terminal's reader. A swipe is taken from the reader when
 * isSwipedSP finds one and kept until it is read or the reader is reset.
 */
public class MagImpl implements SPIMag {
    private static final String TAG = "MagImpl";
    private static MagImpl magImpl;
    /**
     * Null while no read is pending; set only by isSwipedSP and cleared by openSP, closeSP, readSP
     * and resetSP.
     */
    private SPTrackData swiped;

    private MagImpl() {
    }

    public static synchronized MagImpl getInstance() {
        if (magImpl == null) {
            magImpl = new MagImpl();
        }
        return magImpl;
    }

    @Override
    public synchronized void openSP() {
        Log.d(TAG, "######openSP######");
        // Reads once into a scratch array and drops the result, then clears swiped, so no read
        // kept from before opening is reported.
        Hardware.readMagCard(new String[3]);
        swiped = null;
    }

    @Override
    public synchronized void closeSP() {
        Log.d(TAG, "######closeSP######");
        swiped = null;
    }

    @Override
    public synchronized boolean isSwipedSP() {
        if (swiped == null) {
            String[] track = new String[3];
            int ret = Hardware.readMagCard(track);
            // A read counts only with code 0 and a non-null first track; tracks 2 and 3 are copied
            // as given and may be null.
            if (ret == 0 && track[0] != null) {
                swiped = new SPTrackData();
                swiped.setResultCodeSP(ret);
                swiped.setTrack1SP(track[0]);
                swiped.setTrack2SP(track[1]);
                swiped.setTrack3SP(track[2]);
            }
        }
        return swiped != null;
    }

    @Override
    public synchronized SPTrackData readSP() {
        Log.d(TAG, "######readSP######");
        // Polls once first, so readSP works without a prior isSwipedSP; it returns null when
        // nothing was swiped, and a second call returns null until the next swipe.
        isSwipedSP();
        SPTrackData data = swiped;
        swiped = null;
        return data;
    }

    @Override
    public SPTrackData readExtSP() {
        return readSP();
    }

    @Override
    public synchronized void resetSP() {
        Log.d(TAG, "######resetSP######");
        Hardware.readMagCard(new String[3]);
        swiped = null;
    }

    /** The reader always reads all three tracks. */
    @Override
    public void setupSP(byte track) {
        Log.d(TAG, "setupSP track:" + track);
    }
}
