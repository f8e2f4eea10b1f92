/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.ICloudService (not on any registry): the service's entry point.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICloudService extends IInterface {
    IBinder getManager(int managerId) throws RemoteException;

    int generalMethod(int cmd, byte[] inData, byte[] outData, byte[] extra) throws RemoteException;

    int generalMethodWithCallback(int cmd, byte[] inData, byte[] outData, byte[] extra, IGeneralCallback callback)
            throws RemoteException;

    abstract class Stub extends Binder implements ICloudService {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.ICloudService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudService asInterface(IBinder binder) {
            return binder == null ? null : (ICloudService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
