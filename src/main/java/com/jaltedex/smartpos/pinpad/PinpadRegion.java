/*
 * Groups the on-screen pinpad layout passed to Pinpad.startPinInput: one keyboard rectangle plus
 * lists of number-key and function-key rectangles. All three start null, and the setters keep the
 * caller's list reference, so later changes to a list show through the getters.
 */
package com.jaltedex.smartpos.pinpad;

import java.util.List;

public class PinpadRegion {
    private KeyRegion mKeyboardRegion;
    private List<KeyRegion> mNumKeyList;
    private List<KeyRegion> mFuncKeyList;

	public PinpadRegion(){
		
	}

    public List<KeyRegion> getFuncKeyList() {
        return mFuncKeyList;
    }

    public KeyRegion getKeyboardRegion() {
        return mKeyboardRegion;
    }

    public List<KeyRegion> getNumKeyList() {
        return mNumKeyList;
    }

    public void setFuncKeyList(List<KeyRegion> regions) {
        mFuncKeyList = regions;
    }

    public void setKeyboardRegion(KeyRegion region) {
        mKeyboardRegion = region;
    }

    public void setNumKeyList(List<KeyRegion> regions) {
        mNumKeyList = regions;
    }
}
