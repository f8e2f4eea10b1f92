/*
 * Holds one app's usage figures (background, foreground and total time in milliseconds, its
 * package name, and its share of total usage) and carries them across process boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order. CREATOR is what the framework calls to rebuild instances and arrays on the receiving
 * side.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUsageInfo implements Parcelable {
    private static final String TAG = AppUsageInfo.class.getSimpleName();
    public long backgroundTimeMillis; // 后台时间
    public long foregroundTimeMillis; // 前台时间
    public String packageName; // 包名
    public float percentageOfTotalUsage; // 占总使用时间的百分比
    public long totalTimeMillis; // 总使用时间

    /**
     * Required by Parcelable; each instance is rebuilt through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AppUsageInfo> CREATOR = new Parcelable.Creator<AppUsageInfo>() {
        @Override
        public AppUsageInfo createFromParcel(Parcel in) {
            return new AppUsageInfo(in);
        }

        @Override
        public AppUsageInfo[] newArray(int size) {
            return new AppUsageInfo[size];
        }
    };

    public AppUsageInfo() {
    }

    /**
     * Reads follow writeToParcel's order exactly; swapping two long fields would silently swap
     * their values, and adding a field on one side only shifts every later read.
     */
    protected AppUsageInfo(Parcel in) {
        backgroundTimeMillis = in.readLong();
        foregroundTimeMillis = in.readLong();
        packageName = in.readString();
        percentageOfTotalUsage = in.readFloat();
        totalTimeMillis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(backgroundTimeMillis);
        dest.writeLong(foregroundTimeMillis);
        // writeString accepts null, so a null packageName arrives as null.
        dest.writeString(packageName);
        dest.writeFloat(percentageOfTotalUsage);
        dest.writeLong(totalTimeMillis);
    }

    @Override
    public String toString() {
        return "AppUsageInfo{" +
                "backgroundTimeMillis=" + backgroundTimeMillis +
                ", foregroundTimeMillis=" + foregroundTimeMillis +
                ", packageName='" + packageName + '\'' +
                ", percentageOfTotalUsage=" + percentageOfTotalUsage +
                ", totalTimeMillis=" + totalTimeMillis +
                '}';
    }
}
