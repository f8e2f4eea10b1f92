package com.sunmi.pay.hardware.aidlv2.system;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the pay service's basic device interface (vendor AIDL, absent here): the calls the project makes. */
public interface BasicOptV2 extends IInterface {
    int buzzerOnDevice(int count, int freq, int time, int interval) throws RemoteException;
    int ledStatusOnDevice(int led, int status) throws RemoteException;
    int ledStatusOnDeviceEx(int led, int status, int onTime, int offTime) throws RemoteException;
    String getSysParam(String key) throws RemoteException;
    int setSysParam(String key, String value) throws RemoteException;
    String getCpuUsage() throws RemoteException;
    String getCpuTemperature() throws RemoteException;
    long getCardUsageCount(int cardType, boolean clear) throws RemoteException;
    int setDataRoamingEnable(int subId, boolean enable) throws RemoteException;
    int setAirplaneMode(boolean enable) throws RemoteException;
    int clearScheduleReboot() throws RemoteException;
    int setScheduleReboot(int hour, int minute, int second, int weekDays) throws RemoteException;
    int setHideNavigationBarItems(int flags) throws RemoteException;
    int setNavigationBarVisibility(int visible) throws RemoteException;
    int setStatusBarDropDownMode(int mode) throws RemoteException;
    int customizeFunctionKey(Bundle bundle) throws RemoteException;
    int getPedMode() throws RemoteException;
    int sysGetRandom(byte[] out, int length) throws RemoteException;
    int setLMKPackage(String packageName) throws RemoteException;
    int removeLMKPackage(String packageName) throws RemoteException;
    int allowDynamicPermission(String packageName) throws RemoteException;
    int sysSetWakeup(int source, int enable, Bundle extra) throws RemoteException;
}
