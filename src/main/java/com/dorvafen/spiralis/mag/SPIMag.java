/*
 * Reader contract: open, poll isSwipedSP, then readSP or readExtSP; resetSP drops a pending swipe.
 */
package com.dorvafen.spiralis.mag;

public interface SPIMag {
    void openSP() throws SPMagException;

    void closeSP() throws SPMagException;

    boolean isSwipedSP() throws SPMagException;

    SPTrackData readSP() throws SPMagException;

    SPTrackData readExtSP() throws SPMagException;

    void resetSP() throws SPMagException;

    void setupSP(byte track) throws SPMagException;
}
