/*
 * Gives the app a magnetic-stripe reader interface that forwards every call to a remote ISPIMag
 * service over AIDL. Each method fetches the service manager from JalteDexSdk and wraps its binder
 * with ISPIMag.Stub.asInterface. It then makes one remote call and reads back a status string. Any
 * status other than "SUCCESS" is turned into the EMagReturnsSP constant of the same name and
 * thrown as SPMagException. A RemoteException during the call becomes SERVICE_UNAVAILABLE.
 */
package com.jaltedex.smartpos.calmeza.mag.impl;

import android.os.RemoteException;
import android.util.Log;

import com.br.calmeza.aidl.mag.ISPIMag;
import com.br.calmeza.aidl.mag.ISPTrackData;
import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.deviceinfo.impl.SPIDeviceInfoImpl;
import com.jaltedex.smartpos.calmeza.mag.SPIMag;
import com.jaltedex.smartpos.calmeza.mag.SPMagException;
import com.jaltedex.smartpos.calmeza.mag.SPTrackData;
import com.jaltedex.smartpos.calmeza.mag.enums.EMagReturnsSP;

public class SPIMagImpl implements SPIMag {

    public static final String TAG = "SPIMagImpl";
    /**
     * Lazily created shared instance; the class keeps no per-call state, so every caller shares
     * it.
     */
    private static SPIMagImpl instance = null;
    private static IServiceManager iServiceManager;



    /**
     * Creates the instance on first use under a class lock and refreshes the static service
     * manager on every call, even when the instance already exists.
     */
    public static SPIMagImpl getInstance() {
        synchronized (SPIDeviceInfoImpl.class) {
            if (instance == null) {
                instance = new SPIMagImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }


    @Override
    public void closeSP() throws SPMagException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            // Stub.asInterface returns null for a null binder, which is why the null check below
            // maps a missing mag binder to SERVICE_UNAVAILABLE.
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }

            String err = iSPIMag.closeSP();
            // The comparison calls equals on the constant's name, so a null status goes into the
            // failure branch instead of throwing here.
            if (!EMagReturnsSP.SUCCESS.name().equals(err)) {
                Log.e(TAG, "closeSP err:" + err);
                // Only RemoteException is caught. If the status is null or names no EMagReturnsSP
                // constant, valueOf throws an unchecked exception that reaches the caller instead
                // of SPMagException.
                EMagReturnsSP error = EMagReturnsSP.valueOf(err);
                throw new SPMagException(error);
            }

        } catch (RemoteException e) {
            // A binder failure, such as the service process dying mid-call, is reported the same
            // way as a missing service.
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public boolean isSwipedSP() throws SPMagException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }
            // Single-slot array the service writes the swipe flag into, since the AIDL call's
            // return value carries the status string.
            int[] isSwipedFlag = new int[1];
            String err = iSPIMag.isSwipedSP(isSwipedFlag);
            if (!EMagReturnsSP.SUCCESS.name().equals(err)) {
                Log.e(TAG, "closeSP err:" + err);
                EMagReturnsSP error = EMagReturnsSP.valueOf(err);
                throw new SPMagException(error);
            }
            // Only the value 1 counts as swiped. For example, 0 or 2 both return false.
            return isSwipedFlag[0] == 1;

        } catch (RemoteException e) {
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void openSP() throws SPMagException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }

            String err = iSPIMag.openSP();
            if (!EMagReturnsSP.SUCCESS.name().equals(err)) {
                Log.e(TAG, "openSP err:" + err);
                EMagReturnsSP error = EMagReturnsSP.valueOf(err);
                throw new SPMagException(error);
            }

        } catch (RemoteException e) {
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public SPTrackData readExtSP() throws SPMagException {
        // Created before the try block but returned only after a successful status check; every
        // failure path throws instead.
        SPTrackData sPTrackData = new SPTrackData();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }

            // The status travels inside the returned track object via getErr rather than as a
            // separate return value.
            ISPTrackData iSPMagData = iSPIMag.readSP();
            if (!EMagReturnsSP.SUCCESS.name().equals(iSPMagData.getErr())) {
                Log.e(TAG, "readExtSP err:" + iSPMagData.getErr());
                EMagReturnsSP error = EMagReturnsSP.valueOf(iSPMagData.getErr());
                throw new SPMagException(error);
            }

            // Copies each track and the result code into a local SPTrackData, so callers receive
            // this module's type and not the AIDL object.
            sPTrackData.setTrack1SP(iSPMagData.getTrack1SP());
            sPTrackData.setTrack2SP(iSPMagData.getTrack2SP());
            sPTrackData.setTrack3SP(iSPMagData.getTrack3SP());
            sPTrackData.setTrack4SP(iSPMagData.getTrack4SP());
            sPTrackData.setResultCodeSP(iSPMagData.getResultCodeSP());

        } catch (RemoteException e) {
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
        return sPTrackData;
    }

    @Override
    public SPTrackData readSP() throws SPMagException {
        SPTrackData sPTrackData = new SPTrackData();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPTrackData iSPMagData = iSPIMag.readSP();
            if (!EMagReturnsSP.SUCCESS.name().equals(iSPMagData.getErr())) {
                Log.e(TAG, "readSP err:" + iSPMagData.getErr());
                EMagReturnsSP error = EMagReturnsSP.valueOf(iSPMagData.getErr());
                throw new SPMagException(error);
            }

            sPTrackData.setTrack1SP(iSPMagData.getTrack1SP());
            sPTrackData.setTrack2SP(iSPMagData.getTrack2SP());
            sPTrackData.setTrack3SP(iSPMagData.getTrack3SP());
            sPTrackData.setTrack4SP(iSPMagData.getTrack4SP());
            sPTrackData.setResultCodeSP(iSPMagData.getResultCodeSP());

        } catch (RemoteException e) {
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
        return sPTrackData;
    }

    @Override
    public void resetSP() throws SPMagException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE );
            }
            ISPIMag iSPIMag = ISPIMag.Stub.asInterface(iServiceManager.getSPIMag());
            if (iSPIMag == null) {
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }

            String err = iSPIMag.resetSP();
            if (!EMagReturnsSP.SUCCESS.name().equals(err)) {
                Log.e(TAG, "resetSP err:" + err);
                EMagReturnsSP error = EMagReturnsSP.valueOf(err);
                throw new SPMagException(error);
            }

        } catch (RemoteException e) {
            throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
        }
    }
}
