/*
 * Declares the magnetic stripe reader operations, each failing with SPMagException instead of
 * returning an error code.
 */
package com.jaltedex.smartpos.calmeza.mag;

public interface SPIMag {
	
	void closeSP() throws SPMagException;
	
	boolean isSwipedSP() throws SPMagException;

	void openSP() throws SPMagException;

    SPTrackData readExtSP() throws SPMagException;
	
    SPTrackData readSP() throws SPMagException;
	
	void resetSP() throws SPMagException;
	
}
