/*
 * Describes an on-screen PIN pad as one keyboard rectangle plus lists of function-key and
 * number-key rectangles. It sends those three across Binder and flattens them on demand into
 * primitive arrays. Each key becomes four shorts in left, top, right, bottom order, and each
 * function key also gets a one-byte code chosen from its type. The screen space around the
 * keyboard is split into up to four strips (above, below, left and right), and any strip thinner
 * than 10 pixels is dropped. The function-key and surrounding-area arrays are built lazily by
 * their getters on first use and then kept, while the number-key and keyboard arrays are rebuilt
 * on each call.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltedex.service.AppServiceApplication;
import com.jaltedex.service.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class IAdaPinpadRegion implements Parcelable {

    /**
     * Outer rectangle of the whole pad. Its edges bound the surrounding strips, so it must be set
     * before any surrounding-area getter runs.
     */
    private IKeyRegion mKeyboardRegion;
    private List<IKeyRegion> mFuncKeyList;
    private List<IKeyRegion> mNumKeyList;
    /**
     * funcKeyArray and funcKeyPositionArray are built together by buildFunKeyArray and then
     * cached. Once non-null, the getters return them as they are, so replacing mFuncKeyList
     * afterwards does not change them.
     */
    public byte[] funcKeyArray;
    public short[] funcKeyPositionArray;

    // 还是笛卡尔值
    private short[] surroundingAreaPositionArray;
    /**
     * Holds one letter per kept strip, 'T', 'B', 'L' or 'R', in the same order as the groups of
     * four shorts in surroundingAreaPositionArray.
     */
    private byte[] surroundingAreaSequence;

    /**
     * Number of kept strips. A value of 0 also marks the strips as not yet computed, so if every
     * strip is dropped, getSurroundingAreaCount recomputes on each call.
     */
    private int surroundingAreaCount = 0;

    public IAdaPinpadRegion() {
        ;
    }

    /**
     * Reads exactly what writeToParcel writes, in the same order. The derived arrays are not sent;
     * on the receiving side they start null and are rebuilt when first requested.
     */
    public IAdaPinpadRegion(Parcel in) {
        mKeyboardRegion = in.readParcelable(IKeyRegion.class.getClassLoader());
        mFuncKeyList = in.createTypedArrayList(IKeyRegion.CREATOR);
        mNumKeyList = in.createTypedArrayList(IKeyRegion.CREATOR);
    }

    public void setKeyboardRegion(IKeyRegion mKeyboardRegion) {
        this.mKeyboardRegion = mKeyboardRegion;
    }

    public void setFuncKeyList(List<IKeyRegion> mFuncKeyList) {
        this.mFuncKeyList = mFuncKeyList;
    }

    public void setNumKeyList(List<IKeyRegion> mNumKeyList) {
        this.mNumKeyList = mNumKeyList;
    }

    public IKeyRegion getKeyboardRegion() {
        return mKeyboardRegion;
    }

    public List<IKeyRegion> getFuncKeyList() {
        return mFuncKeyList;
    }

    public List<IKeyRegion> getNumKeyList() {
        return mNumKeyList;
    }

    public static final Creator<IAdaPinpadRegion> CREATOR = new Creator<IAdaPinpadRegion>() {
        @Override
        public IAdaPinpadRegion createFromParcel(Parcel in) {
            return new IAdaPinpadRegion(in);
        }

        @Override
        public IAdaPinpadRegion[] newArray(int size) {
            return new IAdaPinpadRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mKeyboardRegion, flags);
        out.writeTypedList(mFuncKeyList);
        out.writeTypedList(mNumKeyList);
    }

    /**
     * Requires mFuncKeyList to be set. Entry i of funcKeyArray and positions 4i to 4i+3 of
     * funcKeyPositionArray describe the same key, in list order. A type not matched below, such as
     * NUMBER, leaves its code at 0.
     */
    private void buildFunKeyArray() {
        int size = mFuncKeyList.size();
        funcKeyArray = new byte[size];
        funcKeyPositionArray = new short[size * 4];

        for (int i = 0; i < size; i++) {
            IKeyRegion keyRegion = mFuncKeyList.get(i);
            if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_DELETE) {
                funcKeyArray[i] = 98;
            } else if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_CANCEL) {
                funcKeyArray[i] = 99;
            } else if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_ENTER) {
                funcKeyArray[i] = 101;
            } else if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_CLEAR) {
                funcKeyArray[i] = 114;
            } else if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_CUSTOMIZE_1) {
                funcKeyArray[i] = 42;
            } else if (keyRegion.getKeyRegionType() == IKeyRegion.KEY_REGION_TYPE_CUSTOMIZE_2) {
                funcKeyArray[i] = 35;
            }

            // Coordinates are cast to short, so they must fit in -32768..32767 to come through
            // intact.
            funcKeyPositionArray[i * 4] = (short) keyRegion.getLeft();
            funcKeyPositionArray[i * 4 + 1] = (short) keyRegion.getTop();
            funcKeyPositionArray[i * 4 + 2] = (short) keyRegion.getRight();
            funcKeyPositionArray[i * 4 + 3] = (short) keyRegion.getBottom();
        }
    }

    /**
     * Builds four candidate strips around mKeyboardRegion and keeps those at least 10 pixels wide
     * and tall. Example: on a 720x1280 screen with the keyboard at 0,800,720,1280, the top strip
     * 0,0,720,800 is kept. Bottom (height 0), left and right (width 0) are dropped, giving count
     * 1, sequence {'T'} and positions {0,0,720,800}.
     */
    private void initSurroundingAreaPosition() {
        // Letters follow the order of the four groups in tempSurPosArray, so index i tags strip i.
        byte[] tempSeq = {(byte) 'T', (byte) 'B', (byte) 'L', (byte) 'R'};
        short[] tempSurPosArray = {
                // 上方区域（不能包含垂直的区域）
                0, 0, (short) ScreenUtil.getInstance(AppServiceApplication.getContextObject()).getWidth(), (short) mKeyboardRegion.getTop(),
                // 下方区域（不能包含垂直的区域）
                0, (short) mKeyboardRegion.getBottom(), (short) ScreenUtil.getInstance(AppServiceApplication.getContextObject()).getWidth(), (short) ScreenUtil.getInstance(AppServiceApplication.getContextObject()).getHeight(),
                // 左边区域（不能包含垂直的区域）
                0, (short) mKeyboardRegion.getTop(), (short) mKeyboardRegion.getLeft(), (short) mKeyboardRegion.getBottom(),
                // 右边区域（不能包含垂直的区域）
                (short) mKeyboardRegion.getRight(), (short) mKeyboardRegion.getTop(), (short) ScreenUtil.getInstance(AppServiceApplication.getContextObject()).getWidth(), (short) mKeyboardRegion.getBottom(),
        };

        // Two passes are used because the kept count is unknown until every strip has been tested,
        // and the output arrays are sized from it.
        List<Short> tmpShortList = new ArrayList<>();
        List<Byte> tmpByteList = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            // 确保区域不为空
            if (Math.abs(tempSurPosArray[i * 4] - tempSurPosArray[i * 4 + 2]) < 10
                    || Math.abs(tempSurPosArray[i * 4 + 1] - tempSurPosArray[i * 4 + 3]) < 10) {
                // A strip whose width or height is under 10 is skipped entirely, and no letter is
                // recorded for it.
                continue;
            }

            tmpShortList.add((short) tempSurPosArray[i * 4]);
            tmpShortList.add((short) tempSurPosArray[i * 4 + 1]);
            tmpShortList.add((short) tempSurPosArray[i * 4 + 2]);
            tmpShortList.add((short) tempSurPosArray[i * 4 + 3]);

            // The count is not reset before this loop. It starts at 0 because this method only
            // runs while the count is 0 or the arrays are still null, and both are set together
            // here.
            surroundingAreaCount++;
            tmpByteList.add(tempSeq[i]);
        }

        // 赋值
        int size = surroundingAreaCount;
        surroundingAreaPositionArray = new short[size * 4];
        surroundingAreaSequence = new byte[size];

        for (int i = 0; i < surroundingAreaCount; i++) {
            surroundingAreaSequence[i] = tmpByteList.get(i);
            surroundingAreaPositionArray[i * 4] = tmpShortList.get(i * 4);
            surroundingAreaPositionArray[i * 4 + 1] = tmpShortList.get(i * 4 + 1);
            surroundingAreaPositionArray[i * 4 + 2] = tmpShortList.get(i * 4 + 2);
            surroundingAreaPositionArray[i * 4 + 3] = tmpShortList.get(i * 4 + 3);
        }
    }

    /**
     * Builds both function-key arrays on the first call. getFuncKeyArray shares the same build, so
     * either getter fills both.
     */
    public short[] getFuncKeyPositionArray() {
        if(this.funcKeyPositionArray == null) {
            buildFunKeyArray();
        }
        return funcKeyPositionArray;
    }

    public byte[] getFuncKeyArray() {
        if(this.funcKeyArray == null) {
            buildFunKeyArray();
        }
        return funcKeyArray;
    }

    /**
     * Rebuilt on each call from mNumKeyList, four shorts per key in list order. An empty list
     * gives an empty array.
     */
    public short[] getNumKeyPositionArray() {
        int size = mNumKeyList.size();
        short[] numKeyPositionArray = new short[size * 4];

        for (int i = 0; i < size; i++) {
            IKeyRegion keyRegion = mNumKeyList.get(i);
            numKeyPositionArray[i * 4] = (short) keyRegion.getLeft();
            numKeyPositionArray[i * 4 + 1] = (short) keyRegion.getTop();
            numKeyPositionArray[i * 4 + 2] = (short) keyRegion.getRight();
            numKeyPositionArray[i * 4 + 3] = (short) keyRegion.getBottom();
        }
        return numKeyPositionArray;
    }

    /**
     * Returns a fresh four-element array of the keyboard rectangle as left, top, right, bottom.
     */
    public short[] getPinPadCoordinate() {
        short[] keyRegionArray = new short[4];
        keyRegionArray[0] = (short) mKeyboardRegion.getLeft();
        keyRegionArray[1] = (short) mKeyboardRegion.getTop();
        keyRegionArray[2] = (short) mKeyboardRegion.getRight();
        keyRegionArray[3] = (short) mKeyboardRegion.getBottom();
        return keyRegionArray;
    }

    /**
     * Runs the strip computation when the count is 0, then returns how many groups the two
     * surrounding arrays hold.
     */
    public int getSurroundingAreaCount() {
        if (surroundingAreaCount == 0) {
            initSurroundingAreaPosition();
        }
        return surroundingAreaCount;
    }

    /**
     * Screen width and height are read from ScreenUtil only when the strips are first computed.
     */
    public short[] getSurroundingAreaPositionArray() {
        if(this.surroundingAreaPositionArray == null) {
            initSurroundingAreaPosition();
        }
        return surroundingAreaPositionArray;
    }

    public byte[] getSurroundingAreaSequence() {
        if(this.surroundingAreaSequence == null) {
            initSurroundingAreaPosition();
        }
        return surroundingAreaSequence;
    }
}
