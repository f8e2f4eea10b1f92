/*
 * Holds a date and time as six short fields: year, month, day, hour, minute and second, which is
 * also the constructor's argument order. No setter or constructor checks ranges, so a month of 13
 * is stored as given. The no-argument constructor leaves every field zero. Integer literals need a
 * cast, as in setMon((short) 12).
 */
package com.sunmi.api.bean;

public final class SystemTime {
    private short mYear; //年
    private short mMon; //月
    private short mDay; //日
    private short mHour; //时
    private short mMin; //分
    private short mSec; //秒

    public SystemTime() {

    }

    public SystemTime(short year, short mon, short day, short hour, short min, short sec) {
        mYear = year;
        mMon = mon;
        mDay = day;
        mHour = hour;
        mMin = min;
        mSec = sec;
    }

    public short getYear() {
        return mYear;
    }

    public void setYear(short year) {
        mYear = year;
    }

    public short getMon() {
        return mMon;
    }

    public void setMon(short mon) {
        mMon = mon;
    }

    public short getDay() {
        return mDay;
    }

    public void setDay(short day) {
        mDay = day;
    }

    public short getHour() {
        return mHour;
    }

    public void setHour(short hour) {
        mHour = hour;
    }

    public short getMin() {
        return mMin;
    }

    public void setMin(short min) {
        mMin = min;
    }

    public short getSec() {
        return mSec;
    }

    public void setSec(short sec) {
        mSec = sec;
    }
}
