/*
 * Wraps a PinPadOptV2 so that each call is logged before and after it is forwarded, and returns
 * the wrapped result unchanged. The three calls that take a listener (initPinPad, initPinPadEx,
 * startInputPin) replace it with a new PinPadListenerV2Proxy, so the service's later callbacks are
 * also logged on their way back to the caller. Methods that fill an output Bundle log it both
 * before and after the call, which shows what the service wrote into it.
 */
package sunmi.paylib.proxy;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadListenerV2;
import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;

import sunmi.paylib.LogUtil;

public class PinPadOptV2Proxy implements PinPadOptV2 {
    private static final String TAG = "PayLib";
    private final PinPadOptV2 optV2;

    public PinPadOptV2Proxy(PinPadOptV2 optV2) {
        this.optV2 = optV2;
    }

    @Override
    public android.os.IBinder asBinder() {
        // This is the wrapped binder, so if this proxy is itself passed over binder, the receiver
        // talks to the wrapped object directly, and neither the logging nor the listener wrapping
        // applies.
        return optV2.asBinder();
    }

    @Override
    public java.lang.String initPinPad(com.sunmi.pay.hardware.aidlv2.bean.PinPadConfigV2 config, PinPadListenerV2 listener) throws android.os.RemoteException {
        LogUtil.d(TAG, "initPinPad: " + config);
        // A fresh wrapper is built on each call, so the service receives a different binder object
        // each time, even when the caller passes the same listener.
        String ret = optV2.initPinPad(config, new PinPadListenerV2Proxy(listener));
        LogUtil.d(TAG, "initPinPad result: " + ret);
        return ret;
    }

    @Override
    public void importPinPadData(com.sunmi.pay.hardware.aidlv2.bean.PinPadDataV2 data) throws android.os.RemoteException {
        LogUtil.d(TAG, "importPinPadData: " + data);
        optV2.importPinPadData(data);
    }

    @Override
    public void cancelInputPin() throws android.os.RemoteException {
        LogUtil.d(TAG, "cancelInputPin");
        optV2.cancelInputPin();
    }

    @Override
    public void setPinPadText(com.sunmi.pay.hardware.aidlv2.bean.PinPadTextConfigV2 textConfig) throws android.os.RemoteException {
        LogUtil.d(TAG, "setPinPadText: " + textConfig);
        optV2.setPinPadText(textConfig);
    }

    @Override
    public int setPinPadMode(android.os.Bundle input) throws android.os.RemoteException {
        LogUtil.d(TAG, "setPinPadMode: " + input);
        int ret = optV2.setPinPadMode(input);
        LogUtil.d(TAG, "setPinPadMode result: " + ret);
        return ret;
    }

    @Override
    public int getPinPadMode(android.os.Bundle output) throws android.os.RemoteException {
        // output is an out-parameter. The first log shows it before the call and the second shows
        // what the wrapped call put in it, which is why this getter, unlike the setters, logs the
        // Bundle after the call too.
        LogUtil.d(TAG, "getPinPadMode input: " + output);
        int ret = optV2.getPinPadMode(output);
        LogUtil.d(TAG, "getPinPadMode result: " + ret + ", output: " + output);
        return ret;
    }

    @Override
    public java.lang.String initPinPadEx(android.os.Bundle extras, PinPadListenerV2 listener) throws android.os.RemoteException {
        LogUtil.d(TAG, "initPinPadEx: " + extras);
        String ret = optV2.initPinPadEx(extras, new PinPadListenerV2Proxy(listener));
        LogUtil.d(TAG, "initPinPadEx result: " + ret);
        return ret;
    }

    @Override
    public int setAntiExhaustiveProtectionMode(int mode) throws android.os.RemoteException {
        LogUtil.d(TAG, "setAntiExhaustiveProtectionMode: " + mode);
        int ret = optV2.setAntiExhaustiveProtectionMode(mode);
        LogUtil.d(TAG, "setAntiExhaustiveProtectionMode result: " + ret);
        return ret;
    }

    @Override
    public int getAntiExhaustiveProtectionMode() throws android.os.RemoteException {
        int ret = optV2.getAntiExhaustiveProtectionMode();
        LogUtil.d(TAG, "getAntiExhaustiveProtectionMode result: " + ret);
        return ret;
    }

    @Override
    public int setVisualImpairmentModeParam(android.os.Bundle param) throws android.os.RemoteException {
        LogUtil.d(TAG, "setVisualImpairmentModeParam: " + param);
        int ret = optV2.setVisualImpairmentModeParam(param);
        LogUtil.d(TAG, "setVisualImpairmentModeParam result: " + ret);
        return ret;
    }

    @Override
    public int getVisualImpairmentModeParam(android.os.Bundle output) throws android.os.RemoteException {
        LogUtil.d(TAG, "getVisualImpairmentModeParam input: " + output);
        int ret = optV2.getVisualImpairmentModeParam(output);
        LogUtil.d(TAG, "getVisualImpairmentModeParam result: " + ret + ", output: " + output);
        return ret;
    }

    @Override
    public int startInputPin(android.os.Bundle extras, PinPadListenerV2 listener) throws android.os.RemoteException {
        LogUtil.d(TAG, "startInputPin: " + extras);
        int ret = optV2.startInputPin(extras, new PinPadListenerV2Proxy(listener));
        LogUtil.d(TAG, "startInputPin result: " + ret);
        return ret;
    }

    @Override
    public int getPinBlock(android.os.Bundle extras, byte[] pinBlock) throws android.os.RemoteException {
        LogUtil.d(TAG, "getPinBlock: " + extras);
        // pinBlock is an out buffer passed by reference to the wrapped call; only extras and the
        // return code are logged, never the buffer's contents.
        int ret = optV2.getPinBlock(extras, pinBlock);
        LogUtil.d(TAG, "getPinBlock result: " + ret);
        return ret;
    }

    @Override
    public int offlinePinVerify(android.os.Bundle input, android.os.Bundle output) throws android.os.RemoteException {
        LogUtil.d(TAG, "offlinePinVerify input: " + input);
        // output is likewise filled by the wrapped call, then logged together with the return
        // code.
        int ret = optV2.offlinePinVerify(input, output);
        LogUtil.d(TAG, "offlinePinVerify result: " + ret + ", output: " + output);
        return ret;
    }
}
