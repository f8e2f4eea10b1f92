package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal service interface ISystemManager (vendor AIDL, absent here): the methods its callers use. */
public interface ISystemManager extends IInterface {
    /**
     * Unlike the AIDL-generated interface, which nests a Stub with asInterface, this stub declares
     * only the methods, so no binder can be turned into it here.
     */
    void updateSystem(java.lang.String packagePath, com.sunmi.tmsmaster.aidl.systemmanager.listener.OnSystemUpdateListener listener) throws RemoteException;
    void enableGoogleMobileServices(boolean enable) throws RemoteException;
    java.util.Map getBatteryUsageOfEachApp() throws RemoteException;
    java.util.List<android.app.usage.UsageStats> queryAppUsageStats(int simNo, long startTime, long endTime) throws RemoteException;
    void enableSystemOTA(boolean enable) throws RemoteException;
    boolean isSystemOTAEnable() throws RemoteException;
    void enableGPSLocation(boolean enable) throws RemoteException;
    void setGooglePlayEnabled(boolean enable) throws RemoteException;
    void setGoogleMapEnabled(boolean enable) throws RemoteException;
    void setGMSEnabled(boolean enable) throws RemoteException;
    void setGmailEnabled(boolean enable) throws RemoteException;
    java.util.Map getGmsAppEnabled() throws RemoteException;
    void setSettingsNeedPassword(java.lang.String pwd, java.lang.String setting) throws RemoteException;
    void getLogcatPath(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException;
    boolean enableCommonAppLock(boolean enable) throws RemoteException;
    boolean isCommonAppLockEnabled() throws RemoteException;
    void packSyslog(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException;
    boolean setLocationMode(int mode) throws RemoteException;
    int getLocationMode() throws RemoteException;
    com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo getAppUsageStatistics(java.lang.String packageName, long startTime, long endTime) throws RemoteException;
    java.util.List<com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo> getAllAppUsageStatistics(long startTime, long endTime) throws RemoteException;
}
