/*
 * Declares only the service methods, with no nested Stub class. An AIDL-generated interface
 * carries a Stub whose asInterface turns a bound IBinder into a proxy, so this stub cannot be
 * obtained from a service connection.
 */
package com.sunmi.tmsmaster.aidl.devicemanager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.sunmi.tmsmaster.aidl.devicemanager.listener.OnResetAppsListener;
import java.util.List;

/** Stand-in for the terminal service interface IDeviceManager (vendor AIDL, absent here): the methods its callers use. */
public interface IDeviceManager extends IInterface {
    void setSystemTime(int year, int month, int day, int hour, int minute, int second) throws RemoteException;
    void powerReboot() throws RemoteException;
    void shutdown() throws RemoteException;
    void setTimeZone(String timeZone) throws RemoteException;
    void factoryReset() throws RemoteException;
    void resetApps(OnResetAppsListener listener) throws RemoteException;
    void toSleep() throws RemoteException;
    void toWakeUp() throws RemoteException;
    boolean switchDeviceEnable(boolean enable) throws RemoteException;
    boolean isDeviceEnabled() throws RemoteException;
    boolean switchBTModuleEnable(boolean enable) throws RemoteException;
    boolean isBTModuleEnabled() throws RemoteException;
    boolean setBrightness(int value) throws RemoteException;
    int getScreenTimeout() throws RemoteException;
    boolean setScreenTimeout(int value) throws RemoteException;
    int setScreenSaverTime(int value) throws RemoteException;
    void setAutoTimeType(int type) throws RemoteException;
    boolean setSystemLanguage(String language) throws RemoteException;
    boolean enableAutoTime(boolean auto) throws RemoteException;
    boolean enableAutoTimeZone(boolean auto) throws RemoteException;
    void enableKeyEvent(boolean enable) throws RemoteException;
    void enableLocation(boolean enable) throws RemoteException;
    void set24Hour(boolean enable) throws RemoteException;
    void enablePowerKey(boolean enable) throws RemoteException;
    boolean isPowerKeyEnabled() throws RemoteException;
    void enableShortPressPowerKey(boolean enable) throws RemoteException;
    void setBootAnimation(String path) throws RemoteException;
    boolean setBatteryWorkMode(int mode) throws RemoteException;
    int getBatteryWorkMode() throws RemoteException;
    boolean setAirplaneMode(boolean enable) throws RemoteException;
    boolean enableTalkback(boolean enable) throws RemoteException;
    void enableUsbPermissionDialog(boolean enable) throws RemoteException;
    boolean setDeviceOwner(String packageName, String receiverName) throws RemoteException;
    boolean enableBootOrShutdownRegularly(int hour, int minute, int second, int type) throws RemoteException;
    boolean disableBootOrShutdownRegularly(int type) throws RemoteException;
    boolean disableNitzTimeZone(boolean disable) throws RemoteException;
    boolean clearDeviceOwner() throws RemoteException;
    boolean enableQSPanelIcon(String icon, boolean enable) throws RemoteException;
    String exeTopCmd(int count) throws RemoteException;
}
