package com.sunmi.tmsmaster.aidl.systemuimanager;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal service interface ISystemUIManager (vendor AIDL, absent here): the methods its callers use. */
public interface ISystemUIManager extends IInterface {
    /**
     * This stub declares no nested Stub or asInterface, which every AIDL-generated interface has,
     * so nothing here turns a binder into this type.
     */
    void enableStatusBar(boolean enable) throws RemoteException;
    void enableNavigationBar(byte flags) throws RemoteException;
    void enableLockScreen(boolean enable) throws RemoteException;
    void enableNotification(java.lang.String pkgName, boolean enable) throws RemoteException;
    void enablePoweLockScreen(boolean enable) throws RemoteException;
    void setScreenBrightness(boolean auto, int brightness) throws RemoteException;
    void showBatteryPercent(boolean show) throws RemoteException;
    void showStatusBar(boolean show) throws RemoteException;
    boolean isNavigationBarEnabled() throws RemoteException;
    boolean isNavigationKeyEnabled(int keyItem) throws RemoteException;
    void resetStatusBar() throws RemoteException;
    boolean isStatusBarEnabled() throws RemoteException;
    boolean isStatusBarVisible() throws RemoteException;
    boolean isNavigationBarVisible() throws RemoteException;
    boolean setAPNVisible(boolean visible) throws RemoteException;
    boolean setNavigationBarButtonLocation(int type, int x, int y) throws RemoteException;
    boolean setSettingsUiInstallWifiCertificate(int i) throws RemoteException;
    int getSettingsUiInstallWifiCertificate() throws RemoteException;
    boolean setStatusBarAndQsPanelVisible(boolean statusBar, boolean qsPanel) throws RemoteException;
    boolean getStatusBarAndQsPanelVisible(int mode) throws RemoteException;
}
