package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of a magnetic stripe read: the track standard, then status and data of tracks
 * 1 to 3, parcelled in that order.
 */
public class IMagCardResponse implements Parcelable {
    public static final Parcelable.Creator<IMagCardResponse> CREATOR = new Parcelable.Creator<IMagCardResponse>() {
        @Override
        public IMagCardResponse createFromParcel(Parcel in) {
            IMagCardResponse response = new IMagCardResponse();
            response.readFromParcel(in);
            return response;
        }

        @Override
        public IMagCardResponse[] newArray(int size) {
            return new IMagCardResponse[size];
        }
    };
    public int trackStandard;
    public int track1Status;
    public byte[] track1Data;
    public int track2Status;
    public byte[] track2Data;
    public int track3Status;
    public byte[] track3Data;

    public void readFromParcel(Parcel in) {
        trackStandard = in.readInt();
        track1Status = in.readInt();
        track1Data = in.createByteArray();
        track2Status = in.readInt();
        track2Data = in.createByteArray();
        track3Status = in.readInt();
        track3Data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trackStandard);
        dest.writeInt(track1Status);
        dest.writeByteArray(track1Data);
        dest.writeInt(track2Status);
        dest.writeByteArray(track2Data);
        dest.writeInt(track3Status);
        dest.writeByteArray(track3Data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTrackStandard() {
        return trackStandard;
    }

    public int getTrack1Status() {
        return track1Status;
    }

    public byte[] getTrack1Data() {
        return track1Data;
    }

    public int getTrack2Status() {
        return track2Status;
    }

    public byte[] getTrack2Data() {
        return track2Data;
    }

    public int getTrack3Status() {
        return track3Status;
    }

    public byte[] getTrack3Data() {
        return track3Data;
    }
}
