package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's AppNetworkFilter: an app's rule for one address. */
public class AppNetworkFilter {
    private final int operationType;
    private final String packageName;
    private final String address;

    public AppNetworkFilter(int operationType, String packageName, String address) {
        this.operationType = operationType;
        this.packageName = packageName;
        this.address = address;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAddress() {
        return address;
    }
}
