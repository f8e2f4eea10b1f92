/*
 * Carries a device security check result between processes as an Android Parcelable: an error
 * code, a status code from the STAT_ constants, and a text description. The Parcel constructor and
 * writeToParcel must handle the three fields in the same order, int, int, then string, or the
 * receiving side gets mismatched values.
 */
package com.jaltedex.smartpos.insider;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityStatus implements Parcelable {

    /**
     * ERR_SUCCESS and STAT_OTHER both equal 0, so check errCode and secStatus each against its own
     * constants.
     */
    public static final int ERR_SUCCESS = 0;
    public static final int STAT_OTHER = 0;                     // others
    public static final int STAT_DEVICE_TAMPERING = 1;          // device is tampering
    public static final int STAT_BACKUP_BATTERY_LOW_VOLT = 2;   // backup battery is in low Voltage
    public static final int STAT_KEY_LOST_DEVICE_NORMAL = 3;    // key is lost, device in normal status
    public static final int STAT_KEY_LOST_DEVICE_WRONG = 4;     // key is lost, device is wrong
    public static final int STAT_DEVICE_WRONG = 5;              // device is wrong

    public int errCode;
    public int secStatus;
    public String secInfo;

    public SecurityStatus() {

    }

    /**
     * CREATOR calls this to rebuild the object, so its read order must match writeToParcel.
     */
    public SecurityStatus(Parcel in) {

        errCode = in.readInt();
        secStatus = in.readInt();
        secInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getSecInfo() {
        return secInfo;
    }

    public int getSecStatus() {
        return secStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeInt(secStatus);
        dest.writeString(secInfo);
    }

    public static final Parcelable.Creator<SecurityStatus> CREATOR = new Parcelable.Creator<SecurityStatus>() {
        @Override
        public SecurityStatus createFromParcel(Parcel source) {
            return new SecurityStatus(source);
        }

        @Override
        public SecurityStatus[] newArray(int size) {
            return new SecurityStatus[size];
        }
    };
}
