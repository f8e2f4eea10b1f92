package com.jaltedex.service.aidl.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the POS service's device functions (beeper, LEDs, random numbers, versions, firmware).
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IDevice extends IInterface {
    int beep(int frequency, int duration) throws RemoteException;

    int controlLed(boolean red, boolean yellow, boolean green, boolean blue) throws RemoteException;

    int genRandom(int length, byte[] random) throws RemoteException;

    int getBatteryVoltage(byte[] voltage) throws RemoteException;

    String getDeviceSn() throws RemoteException;

    Bundle getKernelVersion() throws RemoteException;

    Bundle getTamperStatus() throws RemoteException;

    Bundle getVersionInfo() throws RemoteException;

    int updateFirmware(byte[] data, int dataLen, IUpdateFirmwareListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IDevice {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.device.IDevice";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDevice asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IDevice ? (IDevice) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
