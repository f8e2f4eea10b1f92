/*
 * Sends MIFARE Ultralight page reads, page writes and raw transceive frames to a remote
 * IMifareUltralight binder fetched from the SDK's service manager on each call. The read and
 * transceive paths pass a scratch buffer and a one-element length array to the service, then copy
 * only the reported bytes into the caller's BytesTypeValue when the result is 0. getInstance
 * creates the singleton and refreshes the static manager field.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.IMifareUltralight;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.bean.BytesTypeValue;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.mifareUltralight.MifareUltralight;

import java.util.Arrays;

/**
 * Wrapper over the MIFARE Ultralight remote service. A missing manager or binder throws
 * JalteDexException(7102), and a RemoteException is rethrown as RuntimeException. Otherwise the
 * result is the service's int code.
 */
public class MifareUltralightImpl implements MifareUltralight {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static MifareUltralightImpl instance = null;

    /**
     * Overwritten by every getInstance call, possibly with null.
     */
    private static IServiceManager iServiceManager = null;


    /**
     * Locks on the class so the first instance is created once even with concurrent callers.
     */
    public static MifareUltralightImpl getInstance() {
        synchronized (MifareUltralightImpl.class) {
            if (instance == null) {
                instance = new MifareUltralightImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * pageIndex is not checked locally, unlike the index guards in the Classic wrapper; the
     * service judges its range.
     */
    @Override
    public int readPages(int pageIndex, BytesTypeValue value) throws JalteDexException {
        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }
        IMifareUltralight iMifareUltralight = null;
        try {
            iMifareUltralight = IMifareUltralight.Stub.asInterface(iServiceManager.getMifareUltralight());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        if (iMifareUltralight == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }

        // 1024-byte receive buffer, half the size used for transceive.
        byte[] bufTmp = new byte[1024];
        int[] nOutActualRecvedLen = new int[1];
        int ret = 0;
        try {
            ret = iMifareUltralight.readPages(pageIndex, bufTmp, nOutActualRecvedLen);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        // value is changed only on a 0 result, so on failure it keeps its earlier content. A
        // reported length of 16 yields 16 bytes; a length above 1024 pads the copy with zero
        // bytes, and a negative length throws NegativeArraySizeException.
        if (ret == 0) {
            byte[] newData = Arrays.copyOf(bufTmp, nOutActualRecvedLen[0]);
            value.setData(newData);
        }
        return ret;
    }

    /**
     * sendData is forwarded unchecked; the reply lands in a 2048-byte buffer and is trimmed to the
     * reported length.
     */
    @Override
    public int transceive(byte[] sendData, BytesTypeValue recvData) throws JalteDexException {
        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }
        IMifareUltralight iMifareUltralight = null;
        try {
            iMifareUltralight = IMifareUltralight.Stub.asInterface(iServiceManager.getMifareUltralight());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        if (iMifareUltralight == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }

        byte[] bufTmp = new byte[2048];
        int[] nOutActualRecvedLen = new int[1];
        int ret = 0;
        try {
            ret = iMifareUltralight.transceive(sendData, bufTmp, nOutActualRecvedLen);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        // Same rule as readPages: recvData is set only when the service returns 0.
        if (ret == 0) {
            byte[] newData = Arrays.copyOf(bufTmp, nOutActualRecvedLen[0]);
            recvData.setData(newData);
        }
        return ret;
    }

    /**
     * No receive buffer is needed; the remote int result is returned directly, and pageIndex and
     * data are not checked locally.
     */
    @Override
    public int writePage(int pageIndex, byte[] data) throws JalteDexException {
        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }
        IMifareUltralight iMifareUltralight = null;
        try {
            iMifareUltralight = IMifareUltralight.Stub.asInterface(iServiceManager.getMifareUltralight());

        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        if (iMifareUltralight == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }

        int ret = 0;
        try {
            ret = iMifareUltralight.writePage(pageIndex, data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return ret;
    }

}
