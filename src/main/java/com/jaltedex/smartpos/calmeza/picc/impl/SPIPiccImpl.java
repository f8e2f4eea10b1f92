/*
 * Client-side wrapper that forwards contactless card reader calls to a remote service over Android
 * Binder through the ISPIPicc AIDL interface. Each method follows the same path: it reads the
 * current service manager from JalteDexSdk, gets the ISPIPicc binder from it, and calls the
 * matching remote method. It then turns a non-zero status into an SPPiccException. Status 0x16
 * becomes PICC_ERR_NOT_OPEN in the exchange, detect and ISO command methods. detectSP also maps
 * 0x0D to PICC_ERR_NOT_SEARCH_CARD, and a RemoteException always becomes SERVICE_UNAVAILABLE. No
 * card state is kept here; the binder is looked up again on every call.
 */
package com.jaltedex.smartpos.calmeza.picc.impl;

import android.os.RemoteException;
import android.util.Log;

import com.br.calmeza.aidl.picc.ISPApduRespInfo;
import com.br.calmeza.aidl.picc.ISPApduSendInfo;
import com.br.calmeza.aidl.picc.ISPIPicc;
import com.br.calmeza.aidl.picc.ISPPiccCardInfo;
import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.deviceinfo.impl.SPIDeviceInfoImpl;
import com.jaltedex.smartpos.calmeza.picc.SPApduRespInfo;
import com.jaltedex.smartpos.calmeza.picc.SPApduSendInfo;
import com.jaltedex.smartpos.calmeza.picc.SPIPicc;
import com.jaltedex.smartpos.calmeza.picc.SPPiccCardInfo;
import com.jaltedex.smartpos.calmeza.picc.SPPiccException;
import com.jaltedex.smartpos.calmeza.picc.enums.EPiccReturnsSP;

/**
 * Each override repeats the same lookup and error translation, so a change to how a status is
 * mapped has to be made in each method.
 */
public class SPIPiccImpl implements SPIPicc {

    public static final String TAG = "SPIPiccImpl";
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static SPIPiccImpl instance;
    private static IServiceManager iServiceManager;
    /**
     * The null check and the creation run under one lock, so concurrent first callers all get the
     * same instance. Every call, not only the first, stores the current service manager in the
     * static field.
     */
    public static SPIPiccImpl getInstance() {
        synchronized (SPIDeviceInfoImpl.class) {
            if (instance == null) {
                instance = new SPIPiccImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    @Override
    public void closeSP() throws SPPiccException {
        try {
            // The manager is read fresh here rather than from the static field, so a null result,
            // meaning the SDK has no service, fails fast with SERVICE_UNAVAILABLE.
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            // A generated AIDL Stub.asInterface returns null for a null binder, which the next
            // check turns into SERVICE_UNAVAILABLE.
            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            int ret = iPicc.closeSP((byte) 2);
            if (ret != 0){
                Log.e(TAG, "closeSP err:" + ret);
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

        } catch (RemoteException ignored) {
            // A RemoteException means the binder transaction itself failed, for example because
            // the service process died. It is reported the same way as a missing service.
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public byte[] cmdExchangeSP(byte[] contDataIn, int sndLen) throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            byte[] contDataOut = new byte[2048];
            // The service fills a fixed 2048-byte buffer and writes the real length into this
            // one-element array, which serves as an out parameter.
            int[] rcvLen = new int[1];
            int ret = iPicc.cmdExchangeSP(contDataIn, sndLen, contDataOut, rcvLen);
            if (ret != 0) {
                Log.e(TAG, "cmdExchangeSP err:" + ret);
                // 0x16 is the only status with its own mapping here; every other non-zero status
                // becomes SERVICE_UNAVAILABLE.
                if (ret == 0x16) {
                    throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_OPEN);
                } else {
                    throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // The buffer is trimmed to the reported length; for example, rcvLen 6 returns a
                // new 6-byte array. A reported length above 2048 makes arraycopy throw
                // IndexOutOfBoundsException, and a negative one throws NegativeArraySizeException
                // on this line.
                byte[] realDataOut = new byte[rcvLen[0]];
                System.arraycopy(contDataOut, 0, realDataOut, 0, rcvLen[0]);
                return realDataOut;
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode) throws SPPiccException {
        // Same as the two-argument form with a null message.
        return detectSP(mode, null);
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode, byte[] message) throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            ISPPiccCardInfo iPiccCardInfo = iPicc.detectSP(mode, message);
            if (iPiccCardInfo.getErrorCode() == 0) {
                // Copying into SPPiccCardInfo keeps the AIDL parcelable type out of the public
                // API; only these four fields are carried over.
                SPPiccCardInfo piccCardInfo = new SPPiccCardInfo();
                piccCardInfo.setOtherSP(iPiccCardInfo.getOtherSP());
                piccCardInfo.setSerialInfoSP(iPiccCardInfo.getSerialInfoSP());
                piccCardInfo.setCardTypeSP(iPiccCardInfo.getCardTypeSP());
                piccCardInfo.setCidSP(iPiccCardInfo.getCidSP());
                return piccCardInfo;
            } else if (iPiccCardInfo.getErrorCode() == 0x0D) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (iPiccCardInfo.getErrorCode() == 0x16){
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_OPEN);
            } else {
                Log.e(TAG, "detectSP err:" + iPiccCardInfo.getErrorCode());
                throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR);
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte cardType, SPApduSendInfo iApduSendInfo) throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            ISPApduSendInfo iApduSendInfo1 = new ISPApduSendInfo();
            // The SDK request is copied field by field into the AIDL parcelable, so only command,
            // data, Lc and Le reach the service.
            iApduSendInfo1.setCommand(iApduSendInfo.getCommandSP());
            iApduSendInfo1.setDataIn(iApduSendInfo.getDataInSP());
            iApduSendInfo1.setLc(iApduSendInfo.getLcSP());
            iApduSendInfo1.setLe(iApduSendInfo.getLeSP());
            ISPApduRespInfo apduRespInfo = iPicc.isoCommandByApduSP(cardType, iApduSendInfo1);
            // A non-zero errCode follows the same mapping as cmdExchangeSP: 0x16 becomes
            // PICC_ERR_NOT_OPEN and anything else becomes SERVICE_UNAVAILABLE.
            if (apduRespInfo.getErrCode() != 0){
                Log.e(TAG, "isoCommandByApduSP err:" + apduRespInfo.getErrCode());
                if (apduRespInfo.getErrCode() == 0x16) {
                    throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_OPEN);
                } else {
                    throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // On success the two status bytes and the data-out array are copied into the SDK's
                // response type.
                SPApduRespInfo respInfo = new SPApduRespInfo();
                respInfo.setSwaSP(apduRespInfo.getSwa());
                respInfo.setSwbSP(apduRespInfo.getSwb());
                respInfo.setDataOutSP(apduRespInfo.getDataOut());
                return respInfo;
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public byte[] isoCommandSP(byte cardType, byte[] apduSend) throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            byte[] apduRecv = new byte[2048];
            int[] apduRecvLen = new int[1];
            int ret = iPicc.isoCommandSP(cardType, apduSend, apduRecv, apduRecvLen);
            if (ret != 0 ) {
                Log.e(TAG, "isoCommandSP err:" + ret);
                if (ret == 0x16) {
                    throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_OPEN);
                } else {
                    throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // The response is trimmed to the length the service reports; for example, a 2-byte
                // status-only reply returns a 2-byte array.
                byte[] realDataOut = new byte[apduRecvLen[0]];
                System.arraycopy(apduRecv, 0, realDataOut, 0, apduRecvLen[0]);
                return realDataOut;
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void openSP() throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            int ret = iPicc.openSP((byte) 2);
            if (ret != 0) {
                Log.e(TAG, "openSP err:" + ret);
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void resetCarrierSP() throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            int ret = iPicc.resetCarrierSP();
            if (ret != 0) {
                Log.e(TAG, "resetCarrierSP err:" + ret);
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void setLedSP(byte buseLed) throws SPPiccException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (null == serviceManager) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPIPicc iPicc = ISPIPicc.Stub.asInterface(serviceManager.getSPIPicc());
            if (iPicc == null) {
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }
            // 调用服务中的方法
            int ret = iPicc.setLedSP(buseLed);
            if (ret != 0) {
                Log.e(TAG, "setLedSP err:" + ret);
                throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
            }

        } catch (RemoteException ignored) {
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }
}
