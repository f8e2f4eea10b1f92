package com.sunmi.pay.hardware.aidlv2.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface EMVListenerV2 (vendor AIDL, absent here): the service calls it back in-process. */
public interface EMVListenerV2 extends IInterface {
    void onWaitAppSelect(java.util.List<com.sunmi.pay.hardware.aidlv2.bean.EMVCandidateV2> candidates, boolean isFirstSelect) throws RemoteException;
    void onAppFinalSelect(String tag9F06Value) throws RemoteException;
    void onConfirmCardNo(String cardNo) throws RemoteException;
    void onRequestShowPinPad(int pinType, int remainTime) throws RemoteException;
    void onRequestSignature() throws RemoteException;
    void onCertVerify(int certType, String certInfo) throws RemoteException;
    void onOnlineProc() throws RemoteException;
    void onCardDataExchangeComplete() throws RemoteException;
    void onTransResult(int code, String desc) throws RemoteException;
    void onConfirmationCodeVerified() throws RemoteException;
    void onRequestDataExchange(String cardNo) throws RemoteException;
    void onTermRiskManagement() throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements EMVListenerV2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
