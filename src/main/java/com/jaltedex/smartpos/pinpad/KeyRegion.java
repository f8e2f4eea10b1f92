/*
 * A rectangle given by left, top, right and bottom coordinates and tagged with a KeyRegionType
 * value. It has no setters, so its values are fixed at construction, and the no-arg form leaves
 * all five at zero.
 */
package com.jaltedex.smartpos.pinpad;

public class KeyRegion {
    private int mKeyRegionType;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public KeyRegion() {
    }

    public KeyRegion(int left, int top, int right, int bottom, int keyType) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mKeyRegionType = keyType;
    }

    public int getBottom() {
        return mBottom;
    }

    public int getKeyRegionType() {
        return mKeyRegionType;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getTop() {
        return mTop;
    }
}
