package com.sunmi.tmsmaster.aidl.certificatemanager;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal management service's CA certificate interface (vendor AIDL, absent here). */
public interface ICertificateManager extends IInterface {
    boolean installSystemCA(String path) throws RemoteException;
    boolean uninstallSystemCAbyPath(String path) throws RemoteException;
}
