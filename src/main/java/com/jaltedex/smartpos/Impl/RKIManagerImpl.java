/*
 * Exposes the device service's remote key injection operations through RKIManager by forwarding
 * each call over AIDL to an IRKIManager resolved from the service manager. One instance is shared.
 * The IServiceManager reference lives in a static field that getInstance overwrites on every call,
 * while the operation methods reload it only when it is null. Operations with structured results
 * copy the service's reply fields into a locally built SDK response object, and the rest return
 * the service's int code directly. When the service or its RKI binder cannot be reached, or the
 * binder call throws RemoteException, the result is ERR_SDK_SERVICE_NOT_CONNECTED rather than an
 * exception.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.rki.ICertificateResponse;
import com.jaltedex.service.aidl.rki.ICsrResponse;
import com.jaltedex.service.aidl.rki.IDeviceNonceResponse;
import com.jaltedex.service.aidl.rki.IRKIManager;
import com.jaltedex.service.aidl.rki.ISessionResponse;
import com.jaltedex.service.aidl.rki.ISignatureResponse;
import com.jaltedex.service.aidl.rki.ITR34KeyResponse;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.rki.RKIManager;
import com.jaltedex.smartpos.rki.response.CertificateResponse;
import com.jaltedex.smartpos.rki.response.CsrResponse;
import com.jaltedex.smartpos.rki.response.DeviceNonceResponse;
import com.jaltedex.smartpos.rki.response.SessionResponse;
import com.jaltedex.smartpos.rki.response.SignatureResponse;
import com.jaltedex.smartpos.rki.response.TR34KeyResponse;

/**
 * RKI 接口
 */
public class RKIManagerImpl implements RKIManager {

    /**
     * Created lazily inside getInstance under the class lock and never replaced afterwards, so
     * every caller that goes through getInstance shares this one object.
     */
    private static RKIManagerImpl instance = null;
    /**
     * Shared by all methods. getInstance always overwrites it, even with null, whereas the
     * operation methods reload it only when it is null, so a non-null reference stays in use until
     * the next getInstance call.
     */
    private static IServiceManager iServiceManager = null;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private RKIManagerImpl() {
    }

    /**
     * The lock covers both creating the instance and refreshing iServiceManager. Each call
     * re-reads the service manager from JalteDexSdk, so a later call picks up a newly bound service
     * instead of keeping an old reference.
     */
    public static RKIManagerImpl getInstance() {
        synchronized (RKIManagerImpl.class) {
            if (instance == null) {
                instance = new RKIManagerImpl();
            }
            // This may store null when the SDK has no service bound. Each operation method then
            // retries the lookup itself before reporting ERR_SDK_SERVICE_NOT_CONNECTED.
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Every method below follows the same steps: fetch the service manager if it is still null,
     * resolve IRKIManager from it on each call, then forward the arguments unchanged. 7102 is
     * reported when either the service manager or the RKI interface is unavailable, or the remote
     * call throws.
     */
    @Override
    public DeviceNonceResponse genDeviceNonce(int rkiType) {
        // The response is created before any remote work, so every return path, including each
        // failure branch and the catch block, hands back a non-null object.
        DeviceNonceResponse response = null;
        response = new DeviceNonceResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                // asInterface returns null when getRKIManager hands back a null binder, and that
                // is how the else branch below is reached. For a binder living in the same
                // process, asInterface returns the local object instead of a proxy.
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    IDeviceNonceResponse iDeviceNonceResponse = iRKIManager.genDeviceNonce(rkiType);
                    // If the service replies with null, neither field is written, so the caller
                    // sees whatever randomBytes and errorCode the DeviceNonceResponse constructor
                    // left.
                    if (iDeviceNonceResponse != null) {
                        response.randomBytes = iDeviceNonceResponse.randomBytes;
                        response.errorCode = iDeviceNonceResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            // A dead binder or other transport failure is reported with the same code as an absent
            // service, so callers cannot tell the two apart by errorCode. Only RemoteException is
            // handled here; any other runtime exception from the proxy propagates to the caller.
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    /**
     * Forwards rkiType, tr34Format and keyIndex unchanged. tr34String and errorCode are copied
     * together from one reply, so they always describe the same remote call.
     */
    @Override
    public SessionResponse genSessionKeyByTR34(int rkiType, String tr34Format, int keyIndex) {
        SessionResponse response = null;
        response = new SessionResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ISessionResponse iSessionResponse = iRKIManager.genSessionKeyByTR34(rkiType, tr34Format, keyIndex);
                    if (iSessionResponse != null) {
                        response.tr34String = iSessionResponse.tr34String;
                        response.errorCode = iSessionResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    @Override
    public SignatureResponse genSignatureByDeviceKey(String signType, int index) {
        SignatureResponse response = null;
        response = new SignatureResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ISignatureResponse iSignatureResponse = iRKIManager.genSignatureByDeviceKey(signType, index);
                    if (iSignatureResponse != null) {
                        // The remote field is named signature, while the SDK field is
                        // signatureData. This copy is the only link between them, so renaming
                        // either side means updating this line.
                        response.signatureData = iSignatureResponse.signature;
                        response.errorCode = iSignatureResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    @Override
    public CertificateResponse getDeviceCertificate(int rkiType) {
        CertificateResponse response = null;
        response = new CertificateResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ICertificateResponse iCertificateResponse = iRKIManager.getDeviceCertificate(rkiType);
                    if (iCertificateResponse != null) {
                        // The service's deviceCertification value reaches callers as
                        // cetificateData. getTrustedCertificate uses the same mapping, so both
                        // methods return their data in that field.
                        response.cetificateData = iCertificateResponse.deviceCertification;
                        response.errorCode = iCertificateResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    @Override
    public CsrResponse getDeviceCsr(String csrType, int type, int rkiType, String signCertificate) {
        CsrResponse response = null;
        response = new CsrResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    // No argument is checked here, so the service decides how to treat a null or
                    // empty csrType or signCertificate.
                    ICsrResponse iCsrResponse = iRKIManager.getDeviceCsr(csrType, type, rkiType, signCertificate);
                    if (iCsrResponse != null) {
                        response.csrData = iCsrResponse.csrData;
                        response.errorCode = iCsrResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    /**
     * Takes a transport key string yet returns a CertificateResponse, reusing the
     * deviceCertification to cetificateData mapping from getDeviceCertificate.
     */
    @Override
    public CertificateResponse getTrustedCertificate(String tr34TransportKey, int index) {
        CertificateResponse response = null;
        response = new CertificateResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ICertificateResponse iCertificateResponse = iRKIManager.getTrustedCertificate(tr34TransportKey, index);
                    if (iCertificateResponse != null) {
                        response.cetificateData = iCertificateResponse.deviceCertification;
                        response.errorCode = iCertificateResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    @Override
    public int loadDeviceCertificate(String deviceCertificate, int index) {
        // The initial 0 is never returned, because every branch below assigns ret. The result is
        // either the service's own code or ERR_SDK_SERVICE_NOT_CONNECTED.
        int ret = 0;
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ret = iRKIManager.loadDeviceCertificate(deviceCertificate, index);
                } else {
                    ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return ret;
    }

    @Override
    public int loadTr31Key(int keySrc, int keyUsage, byte[] tr31KekFormatData, int tr31KekFormatDataLen,
                           byte[] tr31KeyFormatData, int tr31KeyFormatDataLen, int rkiType,
                           byte[] signCertificate, int signCertificateLen) {
        int ret = 0;
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    // Each byte array travels with a separate length argument. Nothing here checks
                    // that tr31KekFormatDataLen, tr31KeyFormatDataLen or signCertificateLen match
                    // their arrays, so a 16-byte array paired with length 8 reaches the service
                    // exactly as given.
                    ret = iRKIManager.loadTr31Key(keySrc, keyUsage, tr31KekFormatData, tr31KekFormatDataLen,
                            tr31KeyFormatData, tr31KeyFormatDataLen, rkiType, signCertificate, signCertificateLen);
                } else {
                    ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return ret;
    }

    @Override
    public TR34KeyResponse loadTr34Key(int keySrc, int keyUsage, int tr34VerifyTransportKeyIndex,
                                       byte[] keyBlock, int keyBlockLen, byte[] keyCert, int keyCertLen,
                                       int tr34VerifyKeyDstIndex, byte[] transportKeyCert, int transportKeyCertLen,
                                       String encryptAlg) {
        // Built in its declaration rather than after a null assignment, but the effect is the
        // same: the method never returns null.
        TR34KeyResponse response = new TR34KeyResponse();

        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    // Eleven arguments are forwarded in signature order. Seven of them are int, so
                    // swapping two of those, for example keyBlockLen and keyCertLen, would compile
                    // silently and only fail in the service.
                    ITR34KeyResponse iTR34KeyResponse = iRKIManager.loadTr34Key(keySrc, keyUsage, tr34VerifyTransportKeyIndex,
                            keyBlock, keyBlockLen, keyCert, keyCertLen, tr34VerifyKeyDstIndex, transportKeyCert, transportKeyCertLen,
                            encryptAlg);
                    // kcvData and errorCode are copied as a pair. A null reply leaves both at
                    // TR34KeyResponse's construction values.
                    if (iTR34KeyResponse != null) {
                        response.kcvData = iTR34KeyResponse.kcvData;
                        response.errorCode = iTR34KeyResponse.errorCode;
                    }
                } else {
                    response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return response;
    }

    /**
     * Takes the same argument pair as getTrustedCertificate but returns only the service's int
     * code, with no data.
     */
    @Override
    public int loadTrustedCertificate(String tr34TransportKey, int index) {
        int ret = 0;
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ret = iRKIManager.loadTrustedCertificate(tr34TransportKey, index);
                } else {
                    ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return ret;
    }

    /**
     * certificateLen1 is passed alongside the string rather than derived from
     * certificate1.length(), so the length the service is told is whatever the caller supplies.
     */
    @Override
    public int setAndVerifyRkmsCertificate(int rkiType, String certificate1, int certificateLen1) {
        int ret = 0;
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    ret = iRKIManager.setAndVerifyRkmsCertificate(rkiType, certificate1, certificateLen1);
                } else {
                    ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return ret;
    }

    @Override
    public int verifySignatureByRkmsKey(String rkiData, String signatureData, int keyIndex) {
        int ret = 0;
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager != null) {
                IRKIManager iRKIManager = IRKIManager.Stub.asInterface(iServiceManager.getRKIManager());
                if (iRKIManager != null) {
                    // The service's result is returned untouched, so its success and failure
                    // values are whatever the service defines. Only the not-connected code is
                    // produced locally.
                    ret = iRKIManager.verifySignatureByRkmsKey(rkiData, signatureData, keyIndex);
                } else {
                    ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                }
            } else {
                ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            ret = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
        }

        return ret;
    }
}
