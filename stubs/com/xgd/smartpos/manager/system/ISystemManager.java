/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.system.ISystemManager (not on any registry): system settings and commands.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemManager extends IInterface {
    void updateSystem(String path, int type) throws RemoteException;

    int updateTms(String path) throws RemoteException;

    boolean executeCmd(String cmd) throws RemoteException;

    void reboot() throws RemoteException;

    void SetUsbCdcEnable(boolean enable) throws RemoteException;

    void setAirPlaneModeOn(boolean on) throws RemoteException;

    void setTeleListener(ITeleListener listener) throws RemoteException;

    void stopTeleListener() throws RemoteException;

    int switchDataNetwork(int slot) throws RemoteException;

    boolean setSysTime(String time) throws RemoteException;

    void setAppEnabled(String packageName, int enable) throws RemoteException;

    abstract class Stub extends Binder implements ISystemManager {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ISystemManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemManager asInterface(IBinder binder) {
            // A binder from another process gives null here, unlike AIDL-generated asInterface,
            // which wraps such a binder in a proxy.
            return binder == null ? null : (ISystemManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
