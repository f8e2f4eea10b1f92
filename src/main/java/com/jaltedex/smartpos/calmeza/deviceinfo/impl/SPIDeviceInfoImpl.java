/*
 * Reaches the device-info service through the SDK service manager and converts its AIDL replies
 * into SDK types. Each call fetches the service manager again and wraps its binder with
 * Stub.asInterface before calling it. A RemoteException is printed and not rethrown. The key query
 * signals failure by returning null, while printer usage signals it by returning the
 * SERVICE_UNAVAILABLE code as a float.
 */
package com.jaltedex.smartpos.calmeza.deviceinfo.impl;

import android.os.RemoteException;
import android.util.Log;

import com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo;
import com.br.calmeza.aidl.deviceinfo.ISPInjectedKeys;
import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.deviceinfo.InjectedKeysSP;
import com.jaltedex.smartpos.calmeza.deviceinfo.SPIDeviceInfo;
import com.jaltedex.smartpos.calmeza.icc.enums.EIccReturnsSP;

public class SPIDeviceInfoImpl implements SPIDeviceInfo {

    public static final String TAG = "SPIDeviceInfoImpl";


    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static SPIDeviceInfoImpl instance;
    /**
     * Reassigned from the SDK on every getInstance call, not only the first.
     */
    private static IServiceManager iServiceManager;


    /**
     * Locking on the class means two threads calling for the first time at once still end up with
     * one instance.
     */
    public static SPIDeviceInfoImpl getInstance() {
        synchronized (SPIDeviceInfoImpl.class) {
            if (null == instance) {
                instance = new SPIDeviceInfoImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }



    @Override
    public InjectedKeysSP getInjectedKeys() {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager != null) {
                ISPIDeviceInfo iDeviceInfo = ISPIDeviceInfo.Stub.asInterface(iServiceManager.getSPIDeviceInfo());
                if (iDeviceInfo != null) {
                    ISPInjectedKeys spInjectedKeys = iDeviceInfo.getInjectedKeys();
                    // Both collections must be non-null; if either is missing, control falls
                    // through to the final null return.
                    if (null != spInjectedKeys.getListMaster() && null != spInjectedKeys.getMapDukpt()) {
                        return new InjectedKeysSP(spInjectedKeys.getMapDukpt(), spInjectedKeys.getListMaster());
                    }
                } else {
                    Log.e(TAG, "service not available");
                }
            } else {
                Log.e(TAG, "service not available");
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached when the service is absent, either collection is null, or the remote call threw.
        return null;
    }

    @Override
    public float getPrinterUsageSP() {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();

            if (iServiceManager != null) {

                ISPIDeviceInfo iDeviceInfo = ISPIDeviceInfo.Stub.asInterface(iServiceManager.getSPIDeviceInfo());
                if (iDeviceInfo != null) {
                    // One-element array used as an out parameter that the remote call fills in.
                    int[] wUtilByUnmSP = new int[1];
                    int ret = iDeviceInfo.getPrinterUsageSP(wUtilByUnmSP);
                    // A nonzero status skips the conversion and falls through to the
                    // SERVICE_UNAVAILABLE return at the end.
                    if (ret == 0) {
                        // Scales the raw count down by 1000, so a raw value of 2500 yields 2.5f.
                        float usage = wUtilByUnmSP[0] * 1.0f / 1000.0f;
                        return usage;

                    }
                } else {
                    return EIccReturnsSP.SERVICE_UNAVAILABLE.getCod();
                }
            } else {
                return EIccReturnsSP.SERVICE_UNAVAILABLE.getCod();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Also covers a nonzero status and a RemoteException, so the caller gets the enum's code
        // as a float in all these cases.
        return EIccReturnsSP.SERVICE_UNAVAILABLE.getCod();
    }

    /**
     * Turns each byte into two uppercase hex digits, so {0x0A, (byte) 0xFF} gives "0AFF"; a null
     * array gives an empty string.
     */
    public static String bytes2HexString(byte[] bArray) {

        if (bArray == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String sTmp;

        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF keeps the value in 0..255; without it, byte -1 would sign-extend
            // to "ffffffff".
            sTmp = Integer.toHexString(0xFF & bArray[i]);
            // Values below 16 produce a single hex digit, so a leading zero keeps every byte at
            // two characters.
            if (sTmp.length() < 2)
                sb.append(0);
            sb.append(sTmp);
        }
        return sb.toString().toUpperCase();

    }

}
