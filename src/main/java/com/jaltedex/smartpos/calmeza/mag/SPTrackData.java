/*
 * Holds one magnetic card read: a result code plus up to four track strings, set and read through
 * plain accessors.
 */
package com.jaltedex.smartpos.calmeza.mag;

public class SPTrackData {
	/**
	 * Stays 0 and the tracks stay null until the matching setters are called.
	 */
	private	 int	 	resultCodeSP;
	private	String		track1SP;		//track1
	private	String		track2SP; 		//track2
	private	String		track3SP; 		//track3
	private	String		track4SP;  		//track4

	public int getResultCodeSP() {
		return this.resultCodeSP;
	}

	public String getTrack1SP() {
		return this.track1SP;
	}

	public String getTrack2SP() {
		return this.track2SP;
	}

	public String getTrack3SP() {
		return this.track3SP;
	}

	public String getTrack4SP() {
		return this.track4SP;
	}

	public void setResultCodeSP(final int resultCodeSP) {
		this.resultCodeSP = resultCodeSP;
	}

	public void setTrack1SP(final String track1SP) {
		this.track1SP = track1SP;
	}

	public void setTrack2SP(final String track2SP) {
		this.track2SP = track2SP;
	}

	public void setTrack3SP(final String track3SP) {
		this.track3SP = track3SP;
	}

	public void setTrack4SP(final String track4SP) {
		this.track4SP = track4SP;
	}

}
