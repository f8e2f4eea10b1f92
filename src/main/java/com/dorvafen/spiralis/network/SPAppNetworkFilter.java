package com.dorvafen.spiralis.network;

/**
 * A network filter of one app: the address it may or may not reach and the kind of operation.
 */
public class SPAppNetworkFilter {

    private final String addressSP;
    private final int operationTypeSP;
    private final String packageAddress;

    public SPAppNetworkFilter(String addressSP, int operationTypeSP, String packageAddress) {
        this.addressSP = addressSP;
        this.operationTypeSP = operationTypeSP;
        this.packageAddress = packageAddress;
    }

    public String getAddressSP() {
        return addressSP;
    }

    public int getOperationTypeSP() {
        return operationTypeSP;
    }

    /** The package name of the app the filter belongs to. */
    public String getPackageAddress() {
        return packageAddress;
    }
}
