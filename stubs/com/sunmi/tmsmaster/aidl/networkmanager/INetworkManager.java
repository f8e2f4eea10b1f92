/*
 * Lists the service methods with no nested Stub or proxy, unlike an AIDL-generated interface, so
 * nothing here reaches a service. APNConfigInfo and ApnModel travel through these calls but are
 * plain, non-Parcelable classes in these stubs, whereas AIDL requires them to be Parcelable.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal service interface INetworkManager (vendor AIDL, absent here): the methods its callers use. */
public interface INetworkManager extends IInterface {
    void enableMobileNetwork(int index, boolean enable) throws RemoteException;
    boolean checkAPN(java.lang.String apn) throws RemoteException;
    boolean setAPN(int apnId) throws RemoteException;
    boolean addAPN(com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo info) throws RemoteException;
    String getAPNList(java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) throws RemoteException;
    java.lang.String getCurrentAPN(int simNo) throws RemoteException;
    java.util.List<com.sunmi.tmsmaster.aidl.networkmanager.ApnModel> getApnList() throws RemoteException;
    void forgetSavedWifi() throws RemoteException;
    int getActiveSimCardCount() throws RemoteException;
    java.lang.String getApnList_V2(int slot) throws RemoteException;
    long getTrafficTotal(int wifiOrMobile, long start, long end) throws RemoteException;
    java.util.Map getTrafficOfEachApp(int wifiOrMobile, long start, long end) throws RemoteException;
    int getCurrentNetworkSlot() throws RemoteException;
    boolean switchPortableHotspot(boolean isActive) throws RemoteException;
    boolean deny(java.lang.String packageName) throws RemoteException;
    boolean clearDenial(java.lang.String package_name) throws RemoteException;
    boolean clearAllDenial() throws RemoteException;
    java.util.List<java.lang.String> getDenialList() throws RemoteException;
    boolean addToWhiteList(java.lang.String packageName) throws RemoteException;
    boolean removeFromWhiteList(java.lang.String packageName) throws RemoteException;
    java.util.List<java.lang.String> getWhiteList() throws RemoteException;
    boolean clearDnsCache() throws RemoteException;
    boolean setDataWarningPolicy(java.lang.String policy) throws RemoteException;
    void resetNetworkSettings() throws RemoteException;
    boolean removeAPN(java.lang.String apnName) throws RemoteException;
    boolean updateAPN(com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo info) throws RemoteException;
    void setDnsWhiteName(java.lang.String whiteName) throws RemoteException;
    void clearDnsWhiteNameList() throws RemoteException;
    void setDnsWhiteNameEnable(boolean enable) throws RemoteException;
    boolean installWlanCertificate(java.lang.String alias, byte[] caData, java.lang.String caPwd) throws RemoteException;
    boolean enableWifi(boolean isEnable) throws RemoteException;
    boolean setAppRestrictMobile(boolean isRestrict, java.lang.String packageName) throws RemoteException;
    boolean setAppRestrictWlan(boolean enable, java.lang.String packageName) throws RemoteException;
    java.util.List<java.lang.String> getAppRestrictMobile() throws RemoteException;
    java.util.List<java.lang.String> getAppRestrictWlan() throws RemoteException;
    int getPackageRestrictStatus(java.lang.String packageName) throws RemoteException;
    void addWifiSsid(java.lang.String ssid, java.lang.String pwd, int type, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException;
    void connectWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException;
    void removeWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException;
    boolean enableWebsiteWhiteOrBlackList(int status) throws RemoteException;
    int getWebsiteWhiteOrBlackListStatus() throws RemoteException;
    boolean addWebsiteToBlackList(java.util.List<java.lang.String> urlList) throws RemoteException;
    java.util.List<java.lang.String> getWebsiteBlackList() throws RemoteException;
    boolean removeWebsiteFromBlackList(java.util.List<java.lang.String> urlList) throws RemoteException;
    boolean clearWebsiteBlackList() throws RemoteException;
}
