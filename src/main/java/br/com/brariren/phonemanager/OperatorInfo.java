/*
 * Plain data holder for one cellular network found by a scan: the operator's long and short names,
 * its numeric code and a State, each set through its own setter after construction.
 */
package br.com.brariren.phonemanager;

public class OperatorInfo
{
	public enum State
	{
		UNKNOWN,
		AVAILABLE,
		CURRENT,
		FORBIDDEN
	}
	
	public String getmOperatorAlphaLong() {
		return mOperatorAlphaLong;
	}

	public String getmOperatorAlphaShort() {
		return mOperatorAlphaShort;
	}

	public String getmOperatorNumeric() {
		return mOperatorNumeric;
	}

	public State getState() {
		return mState;
	}

	public void setmOperatorAlphaLong(String mOperatorAlphaLong) {
		this.mOperatorAlphaLong = mOperatorAlphaLong;
	}

	public void setmOperatorAlphaShort(String mOperatorAlphaShort) {
		this.mOperatorAlphaShort = mOperatorAlphaShort;
	}

	public void setmOperatorNumeric(String mOperatorNumeric) {
		this.mOperatorNumeric = mOperatorNumeric;
	}

	public void setState(State mState) {
		this.mState = mState;
	}

	private String mOperatorAlphaLong;
	private String mOperatorAlphaShort;
	private String mOperatorNumeric;
	/**
	 * Starts as UNKNOWN, so an object whose state was never set reports UNKNOWN rather than null.
	 */
	private State mState = State.UNKNOWN;
}
