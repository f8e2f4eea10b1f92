package com.sunmi.tmsmaster.aidl.softwaremanager;

import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback;

import java.util.List;

/** Stand-in for the terminal management service's application interface (vendor AIDL, absent here). */
public interface ISoftwareManager extends IInterface {
    /**
     * An AIDL-generated interface nests a Stub with asInterface; this stub declares none, so a
     * binder cannot be turned into this type through it.
     */
    void installApp(String apkPath, OnInstallAppListener listener) throws RemoteException;
    void uninstallApp(String packageName, OnUninstallAppListener listener) throws RemoteException;
    boolean switchAppEnable(String packageName, boolean enable) throws RemoteException;
    void prohibitUninstall(String packageName, boolean prohibit) throws RemoteException;
    List<String> getUndeletableAppList() throws RemoteException;
    int setLauncherApp(String packageName, String className) throws RemoteException;
    void deleteApplicationCacheFiles(String packageName, IUnifiedCallback callback) throws RemoteException;
    AppNetworkStats getAppNetworkStats(String packageName) throws RemoteException;
}
