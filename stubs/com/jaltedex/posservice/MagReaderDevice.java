/*
 * Stand-in for the terminal's magnetic stripe reader: once opened, a card swiped through it is
 * held until it is read or the reader is reset. Answers are EMagReturnsSP names.
 */
package com.jaltedex.posservice;

import com.br.calmeza.aidl.mag.ISPIMag;
import com.br.calmeza.aidl.mag.ISPTrackData;

public class MagReaderDevice extends ISPIMag.Stub {
    public boolean opened;
    private String[] swiped;

    /** A card is swiped through the reader: tracks 1 to 3 (null where the card has none). */
    public void swipe(String track1, String track2, String track3) {
        swiped = new String[]{track1, track2, track3};
    }

    @Override
    public String openSP() {
        if (opened) {
            return "ALREADY_OPENED";
        }
        opened = true;
        return "SUCCESS";
    }

    @Override
    public String closeSP() {
        if (!opened) {
            return "ALREADY_CLOSED";
        }
        opened = false;
        swiped = null;
        return "SUCCESS";
    }

    @Override
    public String resetSP() {
        swiped = null;
        return opened ? "SUCCESS" : "ERROR_DISABLED";
    }

    @Override
    public String isSwipedSP(int[] values) {
        if (!opened) {
            return "ERROR_DISABLED";
        }
        values[0] = opened && swiped != null ? 1 : 0;
        return "SUCCESS";
    }

    @Override
    public ISPTrackData readSP() {
        ISPTrackData data = new ISPTrackData();
        if (!opened || swiped == null) {
            data.setErr(opened ? "GENERIC_ERROR" : "ERROR_DISABLED");
            return data;
        }
        data.setErr("SUCCESS");
        data.setTrack1SP(swiped[0]);
        data.setTrack2SP(swiped[1]);
        data.setTrack3SP(swiped[2]);
        // Bits 0 to 2 tell which tracks were read.
        data.setResultCodeSP((swiped[0] != null ? 1 : 0) | (swiped[1] != null ? 2 : 0) | (swiped[2] != null ? 4 : 0));
        swiped = null;
        return data;
    }

    @Override
    public ISPTrackData readExtSP() {
        return readSP();
    }
}
