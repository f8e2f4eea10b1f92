package com.sunmi.tmsmaster.aidl.pm;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal management service's resource pack interface (vendor AIDL, absent here). */
public interface IServicePreference extends IInterface {
    String getResVer() throws RemoteException;
    int updateResPack(String path) throws RemoteException;
}
