/*
 * Pairs a package name with a map from address to visit count and moves both through a Parcel.
 * writeToParcel writes the name then the map, and the Parcel constructor reads them back in that
 * order into a fresh HashMap.
 */
package com.obnovia.server.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The addresses one app visited, each with its visit count.
 */
public class XCAppNetVisitRecord implements Parcelable {
    private final String pkgName;
    private final Map<String, Integer> visitMap;

    public XCAppNetVisitRecord(String pkgName, Map<String, Integer> visitMap) {
        this.pkgName = pkgName;
        this.visitMap = visitMap;
    }

    protected XCAppNetVisitRecord(Parcel in) {
        pkgName = in.readString();
        visitMap = new HashMap<>();
        // readMap fills the map passed in, so the map must be created first. The Integer class
        // loader lets the counts be unparcelled as Integer values.
        in.readMap(visitMap, Integer.class.getClassLoader());
    }

    public String getPkgName() {
        return pkgName;
    }

    public Map<String, Integer> getVisitMap() {
        return visitMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeMap(visitMap);
    }

    public static final Creator<XCAppNetVisitRecord> CREATOR = new Creator<XCAppNetVisitRecord>() {
        @Override
        public XCAppNetVisitRecord createFromParcel(Parcel in) {
            return new XCAppNetVisitRecord(in);
        }

        @Override
        public XCAppNetVisitRecord[] newArray(int size) {
            return new XCAppNetVisitRecord[size];
        }
    };
}
