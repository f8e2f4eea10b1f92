/*
 * Connects the SDK pinpad calls to a remote pinpad service. Each call takes the pinpad binder from
 * the shared service manager, turns SDK objects into the service's parcel types and forwards the
 * request. PIN options, and screen key regions when given, are copied field by field into
 * IPinOption and IPinpadRegion. The caller's listener is wrapped in a binder stub that passes each
 * callback on unchanged. getInstance must run before any method can reach the service, because it
 * is what fills the static service manager field.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.pinpad.IKeyRegion;
import com.jaltedex.service.aidl.pinpad.IPinInputListener;
import com.jaltedex.service.aidl.pinpad.IPinOption;
import com.jaltedex.service.aidl.pinpad.IPinpad;
import com.jaltedex.service.aidl.pinpad.IPinpadRegion;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.pinpad.PinInputListener;
import com.jaltedex.smartpos.pinpad.PinOption;
import com.jaltedex.smartpos.pinpad.Pinpad;
import com.jaltedex.smartpos.pinpad.PinpadRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton wrapper around the pinpad binder. getPinBlock reports problems as return codes, while
 * the start methods throw JalteDexException(7102) when the service manager or pinpad is absent.
 */
public class PinpadImpl implements Pinpad {
    /**
     * Created on the first getInstance call while the class lock is held, and reused after that.
     */
    private static PinpadImpl instance;
    /**
     * Shared by all methods and overwritten by every getInstance call. While it is null, each
     * method reports ERR_SDK_SERVICE_NOT_CONNECTED without contacting the service: getPinBlock
     * returns the code and the start methods throw it.
     */
    private static IServiceManager iServiceManager;

    /**
     * The class object is the lock, so two threads making the first call at the same time still
     * create only one instance.
     */
    public static PinpadImpl getInstance() {
        synchronized (PinpadImpl.class) {
            if (instance == null) {
                instance = new PinpadImpl();
            }
            // The service manager is re-read on every call and stored in a static field. An
            // instance obtained earlier also sees the latest JalteDexSdk value.
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Returns the service's own result code once the pinpad binder is found and both output
     * holders are non-null. The caller's PinBlockOut and pinBlockLen arrays are handed to the
     * service as they are.
     */
    @Override
    public int getPinBlock(int keyIdx, int algorithmType, int keyLen, int pinBlockFormat, String pinFormat, byte[] pinData, int cardNoLen, byte[] PinBlockOut, int[] pinBlockLen) {
        try {
            if (iServiceManager != null) {
                // A new binder is requested from the service manager on every call. Nothing is
                // cached between calls.
                IPinpad pinpad = IPinpad.Stub.asInterface(iServiceManager.getPinpad());
                if (pinpad != null) {
                    // The output holders are checked only after the pinpad is found. With no
                    // service, a null PinBlockOut still gives ERR_SDK_SERVICE_NOT_CONNECTED, not
                    // ERR_SDK_INVALID_PARAMETER. pinFormat and pinData are not checked here.
                    if (PinBlockOut == null || pinBlockLen == null) {
                        return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
                    } else {
                        // A fixed 0 is inserted as the fifth service argument. All other arguments
                        // keep their order.
                        return pinpad.getPinBlock(keyIdx, algorithmType, keyLen, pinBlockFormat, 0, pinFormat, pinData, cardNoLen, PinBlockOut, pinBlockLen);
                    }
                }
                // Reached when asInterface gives null, as it does when the service manager hands
                // back no pinpad binder.
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            } else {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
        } catch (RemoteException re) {
            re.printStackTrace();
            // The exception is printed and turned into -1, so the caller sees the same value as a
            // service result of -1.
            return -1;
        }
    }

    /**
     * option must be non-null, because every value is read from it before the call. region may be
     * null, and then null is sent as the region.
     */
    @Override
    public void startPinInput(int pinkeyIndex, PinOption option, PinpadRegion region, final PinInputListener listener) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPinpad pinpad = IPinpad.Stub.asInterface(iServiceManager.getPinpad());
                if (pinpad != null) {
                    // Thirteen option values are copied one by one. A new PinOption field reaches
                    // the service only after a setter line is added here and again in
                    // startPinInputFromKbd.
                    IPinOption iPinOption = new IPinOption();
                    iPinOption.setBeepWhenPressKey(option.isBeepWhenPressKey());
                    iPinOption.setConsiderCancelAsBypass(option.isConsiderCancelAsBypass());
                    iPinOption.setConsiderClearKeyAsCancel(option.getConsiderClearKeyAsCancel());
                    iPinOption.setConsiderTimeoutAsBypass(option.isConsiderTimeoutAsBypass());
                    iPinOption.setMaxPinLength(option.getMaxPinLength());
                    iPinOption.setMaxWaitingSeconds(option.getMaxWaitingSeconds());
                    iPinOption.setOptBehaviorOfBackspace(option.getOptBehaviorOfBackspace());
                    iPinOption.setOptPinLenGreaterThanMaxLen(option.getOptPinLenGreaterThanMaxLen());
                    iPinOption.setOptPinLenLessThanMinLen(option.getOptPinLenLessThanMinLen());
                    iPinOption.setOptZeroPinLen(option.getOptZeroPinLen());
                    iPinOption.setPinCacheSeconds(option.getPinCacheSeconds());
                    iPinOption.setRandomKeyPad(option.isRandomKeyPad());
                    iPinOption.setMinPinLength(option.getMinPinLength());

                    IPinpadRegion ipinpadRegion = null;
                    if (region != null) {

                        // Conversion runs only for a non-null region. getKeyboardRegion is read
                        // five times: once for each of the four edges and once for the key type.
                        ipinpadRegion = new IPinpadRegion();

                        List<IKeyRegion> iFuncKeyRegionList = new ArrayList<>();
                        List<IKeyRegion> iNumKeyRegionList = new ArrayList<>();

                        ipinpadRegion.setKeyboardRegion(new IKeyRegion(region.getKeyboardRegion().getLeft(), region.getKeyboardRegion().getTop(), region.getKeyboardRegion().getRight(),
                                region.getKeyboardRegion().getBottom(), region.getKeyboardRegion().getKeyRegionType()));

                        // Function keys are copied in list order with no count limit, and an empty
                        // list is sent as an empty list.
                        for (int i = 0; i < region.getFuncKeyList().size(); i++) {
                            iFuncKeyRegionList.add(new IKeyRegion(region.getFuncKeyList().get(i).getLeft(), region.getFuncKeyList().get(i).getTop(), region.getFuncKeyList().get(i).getRight(),
                                    region.getFuncKeyList().get(i).getBottom(), region.getFuncKeyList().get(i).getKeyRegionType()));
                        }

                        ipinpadRegion.setFuncKeyList(iFuncKeyRegionList);

                        // Exactly ten numeric keys (0-9) are expected
                        for (int i = 0; i < 10; i++) {
                            // Entry i of the numeric list becomes entry i of the sent list, so
                            // list entries past the tenth are not sent.
                            iNumKeyRegionList.add(new IKeyRegion(region.getNumKeyList().get(i).getLeft(), region.getNumKeyList().get(i).getTop(), region.getNumKeyList().get(i).getRight(),
                                    region.getNumKeyList().get(i).getBottom(), region.getNumKeyList().get(i).getKeyRegionType()));
                        }

                        ipinpadRegion.setNumKeyList(iNumKeyRegionList);


                    }

                    // The service calls back on this anonymous stub. Each of its three methods
                    // passes its arguments to listener unchanged, so result codes, key codes and
                    // key counts reach the caller exactly as the service sent them.
                    pinpad.startPinInput(pinkeyIndex, iPinOption, ipinpadRegion, new IPinInputListener.Stub() {
                        @Override
                        public void onPinResult(int result, int retKeyLen) throws RemoteException {
                            listener.onPinResult(result, retKeyLen);
                        }

                        @Override
                        public void onStartPinInput(String exData) throws RemoteException {
                            listener.onStartPinInput(exData);
                        }

                        @Override
                        public void onKeyEvent(int keycode, int keyCnt) throws RemoteException {
                            listener.onKeyEvent(keycode, keyCnt);
                        }
                    });
                } else {
                    // Thrown when the service manager exists but gives no pinpad. The handler
                    // below catches only RemoteException, so this exception reaches the caller
                    // unchanged.
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }

            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            // A RemoteException is printed and reported to the caller as JalteDexException(-1),
            // the same code getPinBlock returns for it. The listener is never called.
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Uses the same option copy and listener relay as startPinInput but takes no screen region. It
     * calls the service's startPinInputFromKbd instead.
     */
    @Override
    public void startPinInputFromKbd(int pinkeyIndex, PinOption option, final PinInputListener listener) throws JalteDexException {
        try {
            if (iServiceManager != null) {
                IPinpad pinpad = IPinpad.Stub.asInterface(iServiceManager.getPinpad());
                if (pinpad != null) {
                    IPinOption iPinOption = new IPinOption();
                    iPinOption.setBeepWhenPressKey(option.isBeepWhenPressKey());
                    iPinOption.setConsiderCancelAsBypass(option.isConsiderCancelAsBypass());
                    iPinOption.setConsiderClearKeyAsCancel(option.getConsiderClearKeyAsCancel());
                    iPinOption.setConsiderTimeoutAsBypass(option.isConsiderTimeoutAsBypass());
                    iPinOption.setMaxPinLength(option.getMaxPinLength());
                    iPinOption.setMaxWaitingSeconds(option.getMaxWaitingSeconds());
                    iPinOption.setOptBehaviorOfBackspace(option.getOptBehaviorOfBackspace());
                    iPinOption.setOptPinLenGreaterThanMaxLen(option.getOptPinLenGreaterThanMaxLen());
                    iPinOption.setOptPinLenLessThanMinLen(option.getOptPinLenLessThanMinLen());
                    iPinOption.setOptZeroPinLen(option.getOptZeroPinLen());
                    iPinOption.setPinCacheSeconds(option.getPinCacheSeconds());
                    iPinOption.setRandomKeyPad(option.isRandomKeyPad());
                    iPinOption.setMinPinLength(option.getMinPinLength());

                    // This stub is the same as the one in startPinInput, so any change to callback
                    // handling has to be made in both places.
                    pinpad.startPinInputFromKbd(pinkeyIndex, iPinOption, new IPinInputListener.Stub() {
                        @Override
                        public void onPinResult(int result, int retKeyLen) throws RemoteException {
                            listener.onPinResult(result, retKeyLen);
                        }

                        @Override
                        public void onStartPinInput(String exData) throws RemoteException {
                            listener.onStartPinInput(exData);
                        }

                        @Override
                        public void onKeyEvent(int keycode, int keyCnt) throws RemoteException {
                            listener.onKeyEvent(keycode, keyCnt);
                        }
                    });
                } else {
                    throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                }

            } else {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
        } catch (RemoteException re) {
            // As in startPinInput, a RemoteException is printed and reported as
            // JalteDexException(-1), and the listener is never called.
            re.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

}
