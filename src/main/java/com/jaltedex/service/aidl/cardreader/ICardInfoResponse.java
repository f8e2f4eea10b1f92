/*
 * Parcelable holder for a card query result: an error code, a status code and the raw response
 * bytes. The Parcel constructor has to read the fields in the same order writeToParcel writes
 * them, both ints first and then the byte array, or the values would shift.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡片查询响应
 */
public class ICardInfoResponse implements Parcelable
{
    public ICardInfoResponse() {
    }

    public ICardInfoResponse(Parcel in) {
        errorCode = in.readInt();
        statusCode = in.readInt();
        // createByteArray gives back null when a null array was written, so cardResponse can be
        // null after a round trip.
        cardResponse = in.createByteArray();
    }

    public static final Parcelable.Creator<ICardInfoResponse> CREATOR = new Parcelable.Creator<ICardInfoResponse>() {
        @Override
        public ICardInfoResponse createFromParcel(Parcel source) {
            return new ICardInfoResponse(source);
        }

        @Override
        public ICardInfoResponse[] newArray(int size) {
            return new ICardInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeInt(statusCode);
        dest.writeByteArray(cardResponse);
    }

    /**错误码
     */
    public int errorCode;
    /**状态码
     */
    public int statusCode;
    /**
     * 卡片响应的数据
     */
    public byte[] cardResponse;
}
