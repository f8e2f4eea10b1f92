/*
 * Implements the SDK's EMV transaction interface by forwarding each call over AIDL to an
 * ITransProcess resolved through JalteDexSdk. The parameter and TLV methods return the service's
 * result, using ERR_SDK_SERVICE_NOT_CONNECTED when the service is missing and -1 when the binder
 * call throws. The transaction-control methods instead throw JalteDexException for those cases and
 * for any nonzero service result. startTransaction and continueTransaction wrap the caller's
 * TransProcessListener in a binder stub that relays PIN, application selection, card and return
 * callbacks. getEmvCardLog does the same for card logs and reports every failure through its
 * listener.
 */
package com.jaltedex.smartpos.Impl;

import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.transaction.IEmvCardLogListener;
import com.jaltedex.service.aidl.transaction.ITransOption;
import com.jaltedex.service.aidl.transaction.ITransProcess;
import com.jaltedex.service.aidl.transaction.ITransProcessListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.transaction.EmvCardLogListener;
import com.jaltedex.smartpos.transaction.TransOption;
import com.jaltedex.smartpos.transaction.TransProcess;
import com.jaltedex.smartpos.transaction.TransProcessListener;

import java.util.List;

/**
 * Every public method looks up the service manager and ITransProcess again through JalteDexSdk on
 * each call, so a service that was rebound between calls is used.
 */
public class TransProcessImpl implements TransProcess {

    /**
     * Kept once getInstance creates it. The constructor is public, though, so other objects can
     * exist, and they share the static fields below.
     */
    private static TransProcessImpl instance = null;

    // 服务接口，所有AIDL接口通过服务去连接获取
    private static IServiceManager iServiceManager = null;

    // AIDL接口
    private static ITransProcess iTransProcess = null;

    /**
     * Resolves the static ITransProcess only if iServiceManager is already set. getInstance
     * assigns that field before constructing, so the first instance can resolve it; a direct new
     * before any getInstance call leaves iTransProcess null.
     */
    public TransProcessImpl() {
        try {
            if (iServiceManager != null) {
                iTransProcess = ITransProcess.Stub.asInterface(iServiceManager.getTransProcess());
            }
        } catch (RemoteException e) {
            // A failure to fetch the binder is only logged, and the object is still created.
            e.printStackTrace();
        }
    }

    public static TransProcessImpl getInstance() {
        synchronized (TransProcessImpl.class) {
            // Runs on every call, so the static reference follows the SDK's current binding, even
            // though the constructor and its lookup run only once.
            iServiceManager = JalteDexSdk.getServiceManager();
            if (instance == null) {
                instance = new TransProcessImpl();
            }
            return instance;
        }
    }

    @Override
    public int addParameters(int type, List<String> data) {
        // -1 is returned when the binder call throws RemoteException, because the catch only logs.
        // A missing service or interface returns ERR_SDK_SERVICE_NOT_CONNECTED instead. The
        // service could itself return -1, so that value alone does not prove a binder failure.
        int ret = -1;
        try {
            // These local lookups shadow the static fields, so the method works without
            // getInstance having been called first.
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.addParameters(type, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Failures are reported by throwing: JalteDexException(7102) when the service is unavailable,
     * or JalteDexException with the service code when the start call returns nonzero.
     */
    @Override
    public void continueTransaction(String transData, final TransProcessListener listener)
            throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            // A new stub is built on each call and captures listener. If listener is null, the
            // call still goes out, and the NullPointerException appears only when the service
            // invokes a callback, not here.
            int ret = iTransProcess.continueTransaction(transData, new ITransProcessListener.Stub() {
                // Callbacks arrive from the service through this stub. When the service runs in
                // another process, they execute on a binder thread rather than the thread that
                // called this method, so UI work inside the listener needs its own thread switch.
                @Override
                public void onInputPin(int PinFlag) throws RemoteException {
                    listener.onInputPin(PinFlag);
                }

                @Override
                public void onMultiAppSelection(List<String> appLabelList, boolean isReTry) throws RemoteException {
                    listener.onMultiAppSelection(appLabelList, isReTry);
                }

                @Override
                public void onObtainData(int intDataID, byte[] data, byte[] ksnData) throws RemoteException {
                    listener.onObtainData(intDataID,  data, ksnData);
                }

                @Override
                public void onTransReturn(int IntReturnCode, int transFlowID, int infoBitmap) throws RemoteException {
                    listener.onTransReturn(IntReturnCode, transFlowID, infoBitmap);
                }

                @Override
                public void onNfcCardReadingCompleted(int uiRequest) throws RemoteException {
                    listener.onNfcCardReadingCompleted(uiRequest);
                }

                @Override
                public void onPresentCardAgain() throws RemoteException {
                    listener.onPresentCardAgain();
                }

                @Override
                public void onWaitCard() throws RemoteException {
                    listener.onWaitCard();
                }
            });
            // Zero returns normally. Any other value, for example 5, is thrown as
            // JalteDexException(5).
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // -1 marks a binder failure, distinct from ERR_SDK_SERVICE_NOT_CONNECTED, which is
            // used when the service or interface is absent.
            throw new JalteDexException(-1);
        }
    }

    @Override
    public int deleteAllParameters(int type) {
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.deleteAllParameters(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int deleteParameters(int type, String identifier) {
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.deleteParameters(type, identifier);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A nonzero result from the service is turned into JalteDexException carrying that code.
     */
    @Override
    public void endTransaction() throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iTransProcess.endTransaction();
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // Binder failures and service rejections both reach the caller as JalteDexException,
            // with -1 reserved for the RemoteException case.
            throw new JalteDexException(-1);
        }
    }

    /**
     * Never reports failure by return value or checked exception. A missing service, a missing
     * interface and a RemoteException all become emvCardLogListener.onError, with -1 used only for
     * the RemoteException.
     */
    @Override
    public void getEmvCardLog(int cardNumber, final EmvCardLogListener emvCardLogListener) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                // This onError runs synchronously on the caller's thread before getEmvCardLog
                // returns, unlike errors the service reports later through the stub.
                emvCardLogListener.onError(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                return;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                emvCardLogListener.onError(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                return;
            }
            // The stub forwards onEmvCardLog and onError unchanged. A null emvCardLogListener
            // fails at once on the error paths above, but otherwise only when the service calls
            // back.
            iTransProcess.getEmvCardLog(cardNumber, new IEmvCardLogListener.Stub() {
                @Override
                public void onEmvCardLog(List<String> logDataStrings) throws RemoteException {
                    emvCardLogListener.onEmvCardLog(logDataStrings);
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    emvCardLogListener.onError(errorCode);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            emvCardLogListener.onError(-1);
        }
    }

    @Override
    public int getParameters(int type, List<String> data) {


        // This method only passes data into the binder call. Whether the list holds results
        // afterwards depends on how the service's AIDL declares that parameter.
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.getParameters(type, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        return ret;
    }

    @Override
    public String getTlv(String tagsString) {
        // Three outcomes are possible. Null means the service or interface is missing, an empty
        // string means the binder call threw RemoteException, and anything else is the service's
        // reply, which may itself be null.
        String ret = "";
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return null;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return null;
            }
            ret = iTransProcess.getTlv(tagsString);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public String getTransDiagInfo() {
        String ret = "";
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return null;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return null;
            }
            ret = iTransProcess.getTransDiagInfo();
        } catch (Exception e) {
            // Catches Exception rather than only RemoteException, so runtime errors from the
            // binder call also yield the empty string instead of propagating.
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A nonzero service result is thrown as JalteDexException carrying that code.
     */
    @Override
    public void setInteractionPoints(byte[] paramBArray, int paramInt) throws JalteDexException {
        // Uses the same throwing scheme as the other transaction-control methods, so one
        // JalteDexException handler can cover them all.
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iTransProcess.setInteractionPoints(paramBArray, paramInt);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    @Override
    public int setKernelVersion(Bundle data) {
        // The Bundle's contents are not inspected here. The result follows the same scheme as
        // addParameters: the service code, ERR_SDK_SERVICE_NOT_CONNECTED, or -1.
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.setKernelVersion(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int setParamSetIdentifier(String identifier) {
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.setParamSetIdentifier(identifier);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int setTlv(String data) {
        int ret = -1;
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            ret = iTransProcess.setTlv(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void startTransaction(TransOption opt, String transData,
                                 final TransProcessListener listener)
            throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();

            if (serviceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            ITransProcess iTransProcess = ITransProcess.Stub.asInterface(serviceManager.getTransProcess());
            if (iTransProcess == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            // ITransOption is filled field by field from opt, so a TransOption setting takes
            // effect only if it is copied here; anything else keeps ITransOption's constructor
            // values. A null opt throws NullPointerException at the first getter, after the
            // service checks have passed.
            ITransOption iTransOption = new ITransOption();
            iTransOption.setForceOnline(opt.isForceOnline());
            iTransOption.setMaxWaitingMs(opt.getMaxWaitingMs());
            iTransOption.setSeePhoneStartTransAgain(opt.isSeePhoneStartTransAgain());
            iTransOption.setSkipPinVerification(opt.isSkipPinVerification());
            iTransOption.setWaitCardBeforeTransaction(opt.isWaitCardBeforeTransaction());
            iTransOption.setCardType(opt.getCardType());

            // This stub mirrors the one in continueTransaction, so both must be updated together
            // when TransProcessListener gains or changes a callback.
            int ret = iTransProcess.startTransaction(iTransOption, transData, new ITransProcessListener.Stub() {
                @Override
                public void onInputPin(int PinFlag) throws RemoteException {
                    listener.onInputPin(PinFlag);
                }

                @Override
                public void onMultiAppSelection(List<String> appLabelList, boolean isReTry) throws RemoteException {
                    listener.onMultiAppSelection(appLabelList, isReTry);
                }

                @Override
                public void onObtainData(int intDataID, byte[] data, byte[] ksnData) throws RemoteException {
                    listener.onObtainData(intDataID,  data, ksnData);
                }

                @Override
                public void onTransReturn(int IntReturnCode, int transFlowID, int infoBitmap) throws RemoteException {
                    listener.onTransReturn(IntReturnCode, transFlowID, infoBitmap);
                }

                @Override
                public void onNfcCardReadingCompleted(int uiRequest) throws RemoteException {
                    listener.onNfcCardReadingCompleted(uiRequest);
                }

                @Override
                public void onPresentCardAgain() throws RemoteException {
                    listener.onPresentCardAgain();
                }

                @Override
                public void onWaitCard() throws RemoteException {
                    listener.onWaitCard();
                }
            });
            // Any nonzero code, including a negative one, is thrown. Only 0 lets the method return
            // normally.
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }
}
