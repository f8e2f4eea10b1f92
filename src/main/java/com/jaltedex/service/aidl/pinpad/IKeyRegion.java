/*
 * Holds one rectangular screen region, given by integer left, top, right and bottom edges, plus a
 * type code from the constants below. It carries this across Binder as five ints, and
 * IAdaPinpadRegion reads these to build its coordinate and key-code arrays.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyRegion implements Parcelable {

    /**
     * Type codes. In IAdaPinpadRegion only ENTER, CLEAR, DELETE, CANCEL and the two CUSTOMIZE
     * codes get a function-key byte; the others, NUMBER included, map to 0 there.
     */
    public static final int KEY_REGION_TYPE_KEYBOARD = 0;
    public static final int KEY_REGION_TYPE_ENTER = 1; // 确定键
    public static final int KEY_REGION_TYPE_CLEAR = 2; // 清除键
    public static final int KEY_REGION_TYPE_DELETE = 3; // 删除键
    public static final int KEY_REGION_TYPE_CANCEL = 4; // 取消键
    public static final int KEY_REGION_TYPE_NUMBER = 5; // 数字键
    public static final int KEY_REGION_TYPE_CUSTOMIZE_1 = 6;
    public static final int KEY_REGION_TYPE_CUSTOMIZE_2 = 7;
    public static final int KEY_REGION_TYPE_INVALID = 8; // 无效键

    /**
     * Edges are stored exactly as given, with no ordering check between left and right or top and
     * bottom.
     */
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    private int mKeyRegionType;

    public IKeyRegion() {
        ;
    }

    public IKeyRegion(int left, int top, int right, int bottom, int keyRegionType) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
        this.mKeyRegionType = keyRegionType;
    }

    /**
     * Delegates to readFromParcel, so the Creator and any direct caller use the same read order.
     */
    public IKeyRegion(Parcel in) {
        readFromParcel(in);
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    public int getTop() {
        return mTop;
    }

    public int getKeyRegionType() {
        return mKeyRegionType;
    }

    public static final Creator<IKeyRegion> CREATOR = new Creator<IKeyRegion>() {
        @Override
        public IKeyRegion createFromParcel(Parcel in) {
            return new IKeyRegion(in);
        }

        @Override
        public IKeyRegion[] newArray(int size) {
            return new IKeyRegion[size];
        }
    };

    public void setmLeft(int mLeft) {
        this.mLeft = mLeft;
    }

    public void setmTop(int mTop) {
        this.mTop = mTop;
    }

    public void setmRight(int mRight) {
        this.mRight = mRight;
    }

    public void setmBottom(int mBottom) {
        this.mBottom = mBottom;
    }


    public void setmKeyRegionType(int mKeyRegionType) {
        this.mKeyRegionType = mKeyRegionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match readFromParcel exactly, since the Parcel carries no
        // field names.
        out.writeInt(mLeft);
        out.writeInt(mTop);
        out.writeInt(mRight);
        out.writeInt(mBottom);

        out.writeInt(mKeyRegionType);
    }

    /**
     * Overwrites all five fields from the current Parcel position: left, top, right, bottom, then
     * type.
     */
    public void readFromParcel(Parcel in) {
        mLeft = in.readInt();
        mTop = in.readInt();
        mRight = in.readInt();
        mBottom = in.readInt();

        mKeyRegionType = in.readInt();
    }
}
