package com.jaltedex.service.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the terminal's POS service (action "com.jaltedex.aidl.service"): a client registers, then takes the binder of each sub-service.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IServiceManager extends IInterface {
    void register(Bundle data, IBinder clientToken) throws RemoteException;

    IBinder getCardReader() throws RemoteException;

    IBinder getDevice() throws RemoteException;

    IBinder getGuestScreen() throws RemoteException;

    IBinder getInsider(String name) throws RemoteException;

    IBinder getKeyManager() throws RemoteException;

    IBinder getMemCard() throws RemoteException;

    IBinder getMifareClassic() throws RemoteException;

    IBinder getMifarePlus() throws RemoteException;

    IBinder getMifareUltralight() throws RemoteException;

    IBinder getPinpad() throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    IBinder getRKIManager() throws RemoteException;

    IBinder getSPIDeviceInfo() throws RemoteException;

    IBinder getSPIIcc() throws RemoteException;

    IBinder getSPIMag() throws RemoteException;

    IBinder getSPIPed() throws RemoteException;

    IBinder getSPIPicc() throws RemoteException;

    IBinder getTransProcess() throws RemoteException;

    abstract class Stub extends Binder implements IServiceManager {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.IServiceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceManager asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IServiceManager ? (IServiceManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
