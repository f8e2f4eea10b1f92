/*
 * Declares the phone service calls, keyed in two ways. Slot ids drive the SIM-level queries: scan
 * results, lock state and sub ids. Subscription ids drive the settings: data roaming, default data
 * and preferred network type. getSubId takes a slot id and returns an int array. Stub attaches
 * DESCRIPTOR, and asInterface returns null for a null binder or for a local interface that does
 * not match.
 */
package com.selravel.transireservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The terminal's phone service: airplane mode, Wi-Fi, roaming, SIMs, data subscription, network type.
 * Stub.asInterface hands back the service's local binder object; calls are not marshalled.
 */
public interface IPhonemanagerService extends IInterface {
    void enableAirplaneMode(boolean enable) throws RemoteException;

    boolean isAirplaneModeEnable() throws RemoteException;

    void forgetSavedWifi() throws RemoteException;

    /**
     * Each result is an OperatorInfoBean carrying the operator's names, numeric code and state
     * int.
     */
    List<OperatorInfoBean> getCellNetworkScanResults(int slotId) throws RemoteException;

    boolean getDataRoamingEnabled(int subId) throws RemoteException;

    void setDataRoamingEnabled(int subId, boolean enable) throws RemoteException;

    int[] getSubId(int slotId) throws RemoteException;

    boolean isDualSim() throws RemoteException;

    boolean isSimCardLock(int slotId) throws RemoteException;

    void setDefaultDataSubId(int subId) throws RemoteException;

    /**
     * Returns a boolean, while the other setters here are void.
     */
    boolean setPreferredNetworkType(int subId, int networkType) throws RemoteException;

    abstract class Stub extends Binder implements IPhonemanagerService {
        public static final String DESCRIPTOR = "com.selravel.transireservice.IPhonemanagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhonemanagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhonemanagerService ? (IPhonemanagerService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
