/*
 * Sits between the EMV service and the caller's listener, logging each callback through LogUtil.d
 * under the PayLib tag and then passing it on with the same arguments. Card numbers are masked
 * before they are logged, while the listener still receives them unmasked.
 */
package sunmi.paylib.proxy;

import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.bean.EMVCandidateV2;
import com.sunmi.pay.hardware.aidlv2.emv.EMVListenerV2;

import java.util.List;

import sunmi.paylib.LogUtil;

/**
 * Extends the generated Stub, so an instance is a binder object that can be handed to the remote
 * service in place of the caller's own listener.
 */
public class EMVListenerV2Proxy extends EMVListenerV2.Stub {

    private static final String TAG = "PayLib";
    /**
     * The caller's listener. Each callback reaches it only after its log line is written, and an
     * exception it throws propagates out of the callback unchanged.
     */
    private final EMVListenerV2 listenerV2;

    public EMVListenerV2Proxy(EMVListenerV2 listenerV2) {
        this.listenerV2 = listenerV2;
    }

    @Override
    public void onWaitAppSelect(List<EMVCandidateV2> candList, boolean isFirstSelect)
        throws RemoteException {
        LogUtil.d(TAG, "onWaitAppSelect: isFirstSelect=" + isFirstSelect + ", candList=" + candList);
        listenerV2.onWaitAppSelect(candList, isFirstSelect);
    }

    @Override
    public void onAppFinalSelect(String tag9F06Value) throws RemoteException {
        LogUtil.d(TAG, "onAppFinalSelect: tag9F06Value=" + tag9F06Value);
        listenerV2.onAppFinalSelect(tag9F06Value);
    }

    @Override
    public void onConfirmCardNo(String cardNo) throws RemoteException {
        LogUtil.d(TAG, "onConfirmCardNo: cardNo=" + maskCardNo(cardNo));
        listenerV2.onConfirmCardNo(cardNo);
    }

    @Override
    public void onRequestShowPinPad(int pinType, int remainTime) throws RemoteException {
        LogUtil.d(TAG, "onRequestShowPinPad: pinType=" + pinType + ", remainTimes=" + remainTime);
        listenerV2.onRequestShowPinPad(pinType, remainTime);
    }

    @Override
    public void onRequestSignature() throws RemoteException {
        LogUtil.d(TAG, "onRequestSignature");
        listenerV2.onRequestSignature();
    }

    @Override
    public void onCertVerify(int certType, String certInfo) throws RemoteException {
        LogUtil.d(TAG, "onCertVerify: certType=" + certType + ", certInfo=" + certInfo);
        listenerV2.onCertVerify(certType, certInfo);
    }

    @Override
    public void onOnlineProc() throws RemoteException {
        LogUtil.d(TAG, "onOnlineProc");
        listenerV2.onOnlineProc();
    }

    @Override
    public void onCardDataExchangeComplete() throws RemoteException {
        LogUtil.d(TAG, "onCardDataExchangeComplete");
        listenerV2.onCardDataExchangeComplete();
    }

    @Override
    public void onTransResult(int result, String desc) throws RemoteException {
        LogUtil.d(TAG, "onTransResult: code=" + result + ", desc=" + desc);
        listenerV2.onTransResult(result, desc);
    }

    @Override
    public void onConfirmationCodeVerified() throws RemoteException {
        LogUtil.d(TAG, "onConfirmationCodeVerified");
        listenerV2.onConfirmationCodeVerified();
    }

    @Override
    public void onRequestDataExchange(String cardNo) throws RemoteException {
        LogUtil.d(TAG, "onRequestDataExchange: cardNo=" + maskCardNo(cardNo));
        listenerV2.onRequestDataExchange(cardNo);
    }

    @Override
    public void onTermRiskManagement() throws RemoteException {
        LogUtil.d(TAG, "onTermRiskManagement");
        listenerV2.onTermRiskManagement();
    }

    /**
     * Null input or input of ten or fewer characters becomes "****". Longer input keeps its first
     * six and last four characters, so "4111111111111111" logs as "411111****1111". Because the
     * length must exceed ten, the kept six and four characters never overlap.
     */
    private static String maskCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 10) {
            return "****";
        }
        return cardNo.substring(0, 6) + "****" + cardNo.substring(cardNo.length() - 4);
    }
}
