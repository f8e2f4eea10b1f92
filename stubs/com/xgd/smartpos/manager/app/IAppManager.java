/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.app.IAppManager (not on any registry): silent app install and uninstall.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppManager extends IInterface {
    void installApp(String apkPath, IAppInstallObserver observer, String installerPackageName) throws RemoteException;

    void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException;

    abstract class Stub extends Binder implements IAppManager {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppManager asInterface(IBinder binder) {
            return binder == null ? null : (IAppManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
