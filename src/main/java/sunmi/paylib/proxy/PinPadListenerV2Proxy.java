/*
 * Relays each PIN pad callback to a wrapped PinPadListenerV2 after writing a debug line under the
 * PayLib tag. Because it is a Stub, it can be handed to the remote PIN pad service in place of the
 * caller's listener.
 */
package sunmi.paylib.proxy;

import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadListenerV2;

import sunmi.paylib.LogUtil;

public class PinPadListenerV2Proxy extends PinPadListenerV2.Stub {
    private static final String TAG = "PayLib";
    private final PinPadListenerV2 listenerV2;

    public PinPadListenerV2Proxy(PinPadListenerV2 listenerV2) {
        this.listenerV2 = listenerV2;
    }

    @Override
    public void onPinLength(int len) throws RemoteException {
        LogUtil.d(TAG, "onPinLength: " + "length=" + len);
        listenerV2.onPinLength(len);
    }

    @Override
    public void onConfirm(int type, byte[] pinBlock) throws RemoteException {
        LogUtil.d(TAG, "onConfirm: " + "type=" + type);
        // Only the type is logged; the PIN block bytes go to the wrapped listener without being
        // written to the log.
        listenerV2.onConfirm(type, pinBlock);
    }

    @Override
    public void onCancel() throws RemoteException {
        LogUtil.d(TAG, "onCancel");
        listenerV2.onCancel();
    }

    @Override
    public void onError(int errorCode) throws RemoteException {
        LogUtil.d(TAG, "onError: " + "errorCode=" + errorCode);
        listenerV2.onError(errorCode);
    }

}
