/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.system.ISystemUIOperate (not on any registry): system bar and keys.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemUIOperate extends IInterface {
    boolean enableHome(boolean disable) throws RemoteException;

    boolean enableRecv(boolean disable) throws RemoteException;

    boolean enablePowerKey(boolean disable) throws RemoteException;

    boolean enableControlBar(boolean disable) throws RemoteException;

    abstract class Stub extends Binder implements ISystemUIOperate {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ISystemUIOperate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemUIOperate asInterface(IBinder binder) {
            return binder == null ? null : (ISystemUIOperate) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
