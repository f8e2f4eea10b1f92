/*
 * Adapts SPIPhoneManager to a remote phone-manager service reached through ServiceHelper, logging
 * each call's name and arguments before acting. A lazily created singleton keeps the Context from
 * the latest getInstance call. Only listenPhoneStateSP uses that Context, and it goes to the
 * platform TelephonyManager instead of the service. The three VSim methods and
 * setPreferredNetworkTypeSP never reach the service and always throw METHOD_UNAVAILABLE. The cell
 * scan makes its remote call on a worker thread and blocks until that thread ends.
 */
package com.dorvafen.spiralis.phonemanager;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.ServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each SP call delegates to ServiceHelper.getSpPhonemanager(); a RemoteException is printed and
 * thrown as SERVICE_UNAVAILABLE, except in the cell scan, which then returns an empty list.
 */
public class PhoneManagerImpl implements SPIPhoneManager {
    private final String TAG = this.getClass().getSimpleName();
    private static PhoneManagerImpl phoneManager = null;
    /**
     * Static, so every holder of the singleton shares one Context; each getInstance call replaces
     * it, and the last caller's Context is the one listenPhoneStateSP uses.
     */
    private static Context mContext;
    /**
     * Holds the sub id last passed to setDefaultDataSubIdSP; it is written before the remote call,
     * so it changes even when that call fails.
     */
    private int mDefaultSubId;
    /**
     * Private so instances come only from getInstance.
     */
    private PhoneManagerImpl() {
    }

    /**
     * Synchronized so two threads making the first call cannot each build an instance. The
     * instance is made once, but the Context is overwritten on every call, even when the instance
     * already exists.
     */
    public synchronized static PhoneManagerImpl getInstance(Context mContext) {
        if (phoneManager == null) {
            phoneManager = new PhoneManagerImpl();
        }
        phoneManager.mContext = mContext;
        return phoneManager;
    }

    @Override
    public void enableAirplaneModeSP(boolean state) throws SPPhoneException {
        Log.d(TAG, "######enableAirplaneModeSP######");
        Log.d(TAG, "toggleAirplaneMode: " + state);
        try {
            ServiceHelper.getSpPhonemanager().enableAirplaneMode(state);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public void forgetSavedWifiSP() throws SPPhoneException {
        Log.d(TAG, "######forgetSavedWifiSP######");
        try {
            ServiceHelper.getSpPhonemanager().forgetSavedWifi();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public List<SPOperatorInfo> getCellNetworkScanResultsSP(int index) throws SPPhoneException {
        Log.d(TAG, "######getCellNetworkScanResultsSP######");
        Log.d(TAG, "######subId: " + index);
        // Filled by the worker thread; it holds at most one entry, since the worker adds a single
        // SPOperatorInfo built from one result map.
        List<SPOperatorInfo> spOperatorInfos = new ArrayList<>();
        Thread thread = new Thread(() -> {
            try {

                Map<String, String> infos = new HashMap<>();
                infos = ServiceHelper.getSpPhonemanager().getCellNetworkScanResults(index);
                SPOperatorInfo operatorInfo = new SPOperatorInfo();
                // The state comes from the map's SPState string through PhoneMagUtils.getSPState;
                // the operator names are read only when that state is not UNKNOWN, so an UNKNOWN
                // entry is still added but with its names unset.
                operatorInfo.setStateSP(PhoneMagUtils.getSPState(infos.get("SPState")));
                if (operatorInfo.getStateSP() != SPOperatorInfo.SPState.UNKNOWN) {
                    operatorInfo.setmOperatorAlphaLongSP(infos.get("mOperatorAlphaLong"));
                    operatorInfo.setmOperatorAlphaShortSP(infos.get("mOperatorAlphaShort"));
                    operatorInfo.setmOperatorNumericSP(infos.get("mOperatorNumeric"));
                }
                spOperatorInfos.add(operatorInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        });
        thread.start();
        try {
            //等待子线程执行完
            thread.join();
            // join makes the worker's writes to the list visible here, so the list can be returned
            // without further locking.
            return spOperatorInfos;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag for code further up the stack and returns a new empty
            // list; the worker may still be running and filling the old list.
            Thread.currentThread().interrupt();
        }
        return new ArrayList<>();
    }

    @Override
    public boolean getDataRoamingEnabledSP(int index) throws SPPhoneException {
        Log.d(TAG, "######getDataRoamingEnabledSP######");
        Log.d(TAG, "######subId: " + index);
        try {
            return ServiceHelper.getSpPhonemanager().getDataRoamingEnabled(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public int[] getSubIdSP(int slotIndex) throws SPPhoneException {
        Log.d(TAG, "######getSubIdSP######");
        Log.d(TAG, "######slotId: " + slotIndex);

        try {
            return ServiceHelper.getSpPhonemanager().getSubId(slotIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public boolean isAirplaneModeEnableSP() throws SPPhoneException {
        Log.d(TAG, "######isAirplaneModeEnableSP######");
        try {
            return ServiceHelper.getSpPhonemanager().isAirPlaneModeEnabel();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public boolean isDualSimSP() throws SPPhoneException {
        Log.d(TAG, "######isDualSimSP######");
        try {
            return ServiceHelper.getSpPhonemanager().isDualSim();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public boolean isSimCardLockSP(int subId) throws SPPhoneException {
        Log.d(TAG, "######isSimCardLockSP######");
        Log.d(TAG, "######subId: " + subId);
        try {
            return ServiceHelper.getSpPhonemanager().isSimCardLock(subId);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    /**
     * 不支持调用此函数，始终抛出 SPPhoneException
     */
    @Override
    public boolean isVSimDataInUseSP() throws SPPhoneException {
        Log.d(TAG, "######isVSimDataInUseSP######");
        throw new SPPhoneException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }


    @Override
    public void listenPhoneStateSP(PhoneStateListener listener, int events, int index) throws SPPhoneException {
        Log.d(TAG, "######listenPhoneStateSP######");
        Log.d(TAG, "######events: " + events);
        Log.d(TAG, "######subId: " + index);
        // No remote call and no RemoteException here: the listener is registered on a
        // TelephonyManager scoped to subscription index, so getInstance must have supplied a
        // usable Context first. events is the PhoneStateListener LISTEN_ bitmask, and passing
        // LISTEN_NONE unregisters the listener.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        TelephonyManager tmsub = tm.createForSubscriptionId(index);
        tmsub.listen(listener, events);
    }

    @Override
    public void setDataRoamingEnabledSP(int index, boolean enable) throws SPPhoneException {
        Log.d(TAG, "######setDataRoamingEnabledSP######");
        Log.d(TAG, "######subId: " + index);
        Log.d(TAG, "######enable: " + enable);
        try {
            // The new setting is only forwarded, not cached here, so getDataRoamingEnabledSP
            // always asks the service again.
            ServiceHelper.getSpPhonemanager().setDataRoamingEnabled(index, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }

    }

    @Override
    public void setDefaultDataSubIdSP(int index) throws SPPhoneException {
        Log.d(TAG, "######setDefaultDataSubIdSP######");
        Log.d(TAG, "######subId: " + index);
        this.mDefaultSubId = index;
        try {
            ServiceHelper.getSpPhonemanager().setDefaultDataSubId(index);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    /**
     * Logs the requested mode and always throws METHOD_UNAVAILABLE, so it never returns true or
     * false.
     */
    @Override
    public boolean setPreferredNetworkTypeSP(int lteMode) throws SPPhoneException {
        Log.d(TAG, "######setPreferredNetworkTypeSP######");
        Log.d(TAG, "######networkType: " + lteMode);
        throw new SPPhoneException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * Always throws METHOD_UNAVAILABLE, like turnOnVSimDataSP and isVSimDataInUseSP; the service
     * is never called.
     */
    @Override
    public void turnOffVSimDataSP() throws SPPhoneException {
        Log.d(TAG, "######turnOffVSimDataSP######");
        throw new SPPhoneException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    @Override
    public void turnOnVSimDataSP() throws SPPhoneException {
        Log.d(TAG, "######turnOnVSimDataSP######");
        throw new SPPhoneException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }


}
