/*
 * Forwards MIFARE Classic sector authentication, value-block and block read/write requests to a
 * remote IMifareClassic binder reached through the SDK's service manager. Each operation looks the
 * manager up again when it is called, turns its binder into an interface with Stub.asInterface,
 * rejects a negative index locally, and otherwise passes its arguments straight through. The
 * int-returning operations report a missing service or a RemoteException as a return code, while
 * readBlock throws instead and copies the received bytes into the caller's holder. getInstance is
 * the only writer of the two static fields.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.IMifareClassic;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.bean.BytesTypeValue;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.mifareClassic.MifareClassic;

/**
 * Wrapper over the MIFARE Classic remote service. Each method fetches the service manager from
 * JalteDexSdk on every call and returns the service's int result. The exceptions are the local
 * codes 7102 (manager or binder missing), 7031 (negative index) and -1 (RemoteException).
 */
public class MifareClassicImpl implements MifareClassic {

    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static MifareClassicImpl instance = null;

    /**
     * Reassigned from JalteDexSdk on every getInstance call, even when the singleton already
     * exists, so it can become null again.
     */
    private static IServiceManager iServiceManager = null;


    /**
     * Creation and the manager refresh happen under one class-level lock, so concurrent first
     * calls still yield a single instance.
     */
    public static MifareClassicImpl getInstance() {
        synchronized (MifareClassicImpl.class) {
            if (instance == null) {
                instance = new MifareClassicImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }
    /**
     * The service checks run before the index check, so sectorIndex -1 with no manager returns
     * ERR_SDK_SERVICE_NOT_CONNECTED rather than ERR_SVR_INVALID_PARAMETER.
     */
    @Override
    public int authenticateSectorWithKeyA(int sectorIndex, byte[] pwdBuf) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // getMifareClassic is itself a remote call and may throw RemoteException; a null
            // binder makes asInterface return null, which the next check reports as not connected.
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (sectorIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            // pwdBuf is passed on without a null or length check; the service decides how to treat
            // it.
            return iMifareClassic.authenticateSectorWithKeyA(sectorIndex, pwdBuf);
        } catch (RemoteException e) {
            e.printStackTrace();
            // -1 marks a transport failure, kept apart from the codes the service returns; the
            // exception is only printed.
            return -1;
        }
    }

    /**
     * Same path as the key A variant, differing only in which remote method receives the sector
     * and key.
     */
    @Override
    public int authenticateSectorWithKeyB(int sectorIndex, byte[] pwdBuf) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (sectorIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.authenticateSectorWithKeyB(sectorIndex, pwdBuf);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Only blockIndex is checked; value goes to the service unchanged, so a negative or zero
     * amount is not rejected here.
     */
    @Override
    public int decrement(int blockIndex, int value) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (blockIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.decrement(blockIndex, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Mirrors decrement: the same connection and index checks, then the remote increment with
     * value unchanged.
     */
    @Override
    public int increment(int blockIndex, int value) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (blockIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.increment(blockIndex, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Unlike the int-returning methods, a missing manager or binder and a negative index throw
     * JalteDexException with the code. A RemoteException is rethrown unchecked instead of returning
     * -1.
     */
    @Override
    public int readBlock(int blockIndex, BytesTypeValue value) throws JalteDexException {
        // A local lookup per call, so a manager that has reconnected since getInstance is picked
        // up.
        IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
        if (iServiceManager == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }
        IMifareClassic iMifareClassic = null;
        try {
            iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
        } catch (RemoteException e) {
            // RemoteException becomes an unchecked RuntimeException here, so callers catching only
            // JalteDexException will not see it.
            throw new RuntimeException(e);
        }
        if (iMifareClassic == null) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }

        if (blockIndex < 0) {
            throw new JalteDexException(JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER);
        }

        // Fixed 2048-byte receive buffer that the service fills; the real length comes back
        // through the one-element array below.
        byte[] bufTmp = new byte[2048];
        int[] nOutActualRecvedLen = new int[1];
        // Starts at -1 but is always overwritten, because a failed remote call throws before the
        // return.
        int ret = -1;
        try {
            ret = iMifareClassic.readBlock(blockIndex, bufTmp, nOutActualRecvedLen);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        // The copy uses the reported length whatever ret is; for example, a reported 16 gives a
        // 16-byte array, a length above 2048 makes arraycopy throw IndexOutOfBoundsException, and
        // a negative length throws NegativeArraySizeException.
        byte[] newData = new byte[nOutActualRecvedLen[0]];
        System.arraycopy(bufTmp, 0, newData, 0, newData.length);

        // value is updated even when ret signals an error, so on failure it holds whatever the
        // service reported, possibly an empty array.
        value.setData(newData);
        return ret;
    }

    /**
     * Same guard order as the other int operations; only blockIndex is validated.
     */
    @Override
    public int restore(int blockIndex) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (blockIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.restore(blockIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same connection and index guards as restore, then a direct pass-through of the remote
     * result.
     */
    @Override
    public int transfer(int blockIndex) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (blockIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.transfer(blockIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * data goes to the service without a null or length check; only the index is validated
     * locally.
     */
    @Override
    public int writeBlock(int blockIndex, byte[] data) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IMifareClassic iMifareClassic = IMifareClassic.Stub.asInterface(iServiceManager.getMifareClassic());
            if (iMifareClassic == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            if (blockIndex < 0) {
                return JalteDexErrorCode.ERR_SVR_INVALID_PARAMETER;
            }

            return iMifareClassic.writeBlock(blockIndex, data);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }

    }
}
