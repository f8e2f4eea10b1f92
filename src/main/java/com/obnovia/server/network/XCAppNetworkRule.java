/*
 * Describes one address rule for one package and carries it through a Parcel as two strings and an
 * int. The no-argument constructor leaves both strings null and isAllow false.
 */
package com.obnovia.server.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One per-app firewall rule: an address an app may (allow) or may not reach.
 */
public class XCAppNetworkRule implements Parcelable {
    private String ipAddress;
    private String appPkgName;
    private boolean isAllow;

    public XCAppNetworkRule() {
    }

    public XCAppNetworkRule(String ipAddress, String appPkgName, boolean isAllow) {
        this.ipAddress = ipAddress;
        this.appPkgName = appPkgName;
        this.isAllow = isAllow;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: address, package, then flag.
     */
    protected XCAppNetworkRule(Parcel in) {
        ipAddress = in.readString();
        appPkgName = in.readString();
        // The flag travels as an int. writeToParcel sends 1 for allow and 0 for deny, and any
        // nonzero value reads back as true, so 1 round-trips to allow.
        isAllow = in.readInt() != 0;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public boolean isAllow() {
        return isAllow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(appPkgName);
        dest.writeInt(isAllow ? 1 : 0);
    }

    public static final Creator<XCAppNetworkRule> CREATOR = new Creator<XCAppNetworkRule>() {
        @Override
        public XCAppNetworkRule createFromParcel(Parcel in) {
            return new XCAppNetworkRule(in);
        }

        @Override
        public XCAppNetworkRule[] newArray(int size) {
            return new XCAppNetworkRule[size];
        }
    };
}
