/*
 * Forwards memory-card commands, whose method names start with sle, to the remote service's
 * IMemCard binder. It returns the service's int code and passes read data back through a
 * BytesTypeValue holder. Each method fetches the service manager from JalteDexSdk and converts its
 * memory-card binder with asInterface, returning the not-connected code if either is missing. A
 * RemoteException during the binder lookup is only logged, so it also ends in the not-connected
 * code. One thrown by the command itself leaves the result at -1. Read-style calls give the
 * service a 2048-byte buffer and a one-element length array, then copy out the number of bytes the
 * service reports.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.IMemCard;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.bean.BytesTypeValue;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.memorycard.MemoryCard;

public class MemoryCardImpl implements MemoryCard {

    private final String TAG = MemoryCardImpl.class.getSimpleName();

    private static IServiceManager iServiceManager;
    private static MemoryCardImpl mInstance = null;

    /**
     * Lazy singleton under the class lock, as in KeyManagerImpl.getInstance, refreshing the static
     * service-manager reference on every call.
     */
    public static MemoryCardImpl getInstance() {
        synchronized (MemoryCardImpl.class) {
            if (mInstance == null) {
                mInstance = new MemoryCardImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return mInstance;
        }
    }

    @Override
    public int sleRawCmd(byte[] data) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            // A failure to fetch the binder is only logged. iMemCard then stays null, and the
            // check below turns that into the not-connected code.
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        try {
            // If this call throws, ret stays at -1.
            ret = iMemCard.sleRawCmd(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;

    }

    @Override
    public int sleRawCmdWithResp(byte[] input, int inputLen, BytesTypeValue outbuf) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        // The response buffer is a fixed 2048 bytes, and the service reports in outLen[0] how many
        // of them it used.
        byte[] outData = new byte[2 * 1024];
        int[] outLen = new int[1];
        try {
            ret = iMemCard.sleRawCmdWithResp(input, inputLen, outData, outLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // This copy runs even after a RemoteException. In that case outLen[0] is still 0, so
        // outbuf receives an empty array and the method returns -1. outbuf must be non-null.
        byte[] finalOut = new byte[outLen[0]];
        System.arraycopy(outData, 0, finalOut, 0, outLen[0]);
        outbuf.setData(finalOut);
        return ret;
    }

    @Override
    public int sleRead(int offset, int length, BytesTypeValue rtsData) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        // Same 2048-byte buffer as sleRawCmdWithResp. rtsData is given a new array after the call
        // even if the call threw, and that array is empty in that case.
        byte[] out = new byte[2 * 1024];
        int[] outLen = new int[1];
        try {
            ret = iMemCard.sleRead(offset, length, out, outLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        byte[] finalOut = new byte[outLen[0]];
        System.arraycopy(out, 0, finalOut, 0, outLen[0]);
        rtsData.setData(finalOut);

        return ret;
    }

    @Override
    public int sleReadWithProtect(int offset, int length, BytesTypeValue rtsData) throws JalteDexException {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        // Same buffer handling and trimming as sleRead, but calling the service's protected read.
        byte[] out = new byte[2 * 1024];
        int[] outLen = new int[1];
        try {
            ret = iMemCard.sleReadWithProtect(offset, length, out, outLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        byte[] finalOut = new byte[outLen[0]];
        System.arraycopy(out, 0, finalOut, 0, outLen[0]);
        rtsData.setData(finalOut);
        return ret;
    }

    @Override
    public int sleVerifyPSC(byte[] pscData) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        // PSC data of any length other than 2 or 3 bytes returns 2 without calling the service.
        // This check runs after the binder lookup, so a missing service still reports
        // not-connected first. A null pscData throws NullPointerException here.
        if (pscData.length < 2 || pscData.length > 3) {
            return 2;
        }

        try {
            ret = iMemCard.sleVerifyPSC(pscData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int sleWrite(int offset, byte[] data, int length) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }
        try {
            // offset, data and length go to the service unchanged, with no bounds check on this
            // side.
            ret = iMemCard.sleWrite(offset, data, length);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int sleWriteWithProtect(int offset, byte[] data, int length) {
        int ret = -1;
        IMemCard iMemCard = null;

        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null)
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        try {
            iMemCard = (IMemCard.Stub.asInterface(iServiceManager.getMemCard()));
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (iMemCard == null) {
            return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        try {
            // Same pass-through as sleWrite, but to the service's protected write.
            ret = iMemCard.sleWriteWithProtect(offset, data, length);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
