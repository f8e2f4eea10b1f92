package com.sunmi.tmsmaster.aidl.deviceinfo;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal management service's device information interface (vendor AIDL, absent here). */
public interface IDeviceInfo extends IInterface {
    String getSerialNo() throws RemoteException;
    String getModel() throws RemoteException;
    String getIMEI() throws RemoteException;
    String getROMVersion() throws RemoteException;
    String getFirmwareVersion() throws RemoteException;
    String getHardwareVersion() throws RemoteException;
}
