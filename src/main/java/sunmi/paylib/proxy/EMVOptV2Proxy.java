/*
 * Wraps the EMV operation service so each call is logged and then forwarded unchanged. Methods
 * that return an int log their inputs, call through, then log the result and return it as is; void
 * methods log only before forwarding. The two transaction entry points also wrap the caller's
 * listener in EMVListenerV2Proxy. Commands into the service and callbacks out of it therefore
 * appear under the same log tag. No state is kept besides the wrapped instance.
 */
package sunmi.paylib.proxy;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.bean.AidV2;
import com.sunmi.pay.hardware.aidlv2.bean.CapkV2;
import com.sunmi.pay.hardware.aidlv2.bean.DrlV2;
import com.sunmi.pay.hardware.aidlv2.bean.EMVTransDataV2;
import com.sunmi.pay.hardware.aidlv2.bean.EmvTermParamV2;
import com.sunmi.pay.hardware.aidlv2.bean.RevocListV2;
import com.sunmi.pay.hardware.aidlv2.emv.EMVListenerV2;
import com.sunmi.pay.hardware.aidlv2.emv.EMVOptV2;

import java.util.List;

import sunmi.paylib.LogUtil;

/**
 * Every method is a logging pass-through that changes no argument or return value. A
 * RemoteException from the wrapped call skips the second log line and propagates to the caller.
 */
public class EMVOptV2Proxy implements EMVOptV2 {

    private static final String TAG = "PayLib";
    /**
     * The wrapped service, set once in the constructor with no null check.
     */
    private final EMVOptV2 optV2;

    public EMVOptV2Proxy(EMVOptV2 optV2) {
        this.optV2 = optV2;
    }

    @Override
    public IBinder asBinder() {
        // Exposes the wrapped service's binder, not a binder of this wrapper.
        return optV2.asBinder();
    }

    @Override
    public int addAid(AidV2 aid) throws RemoteException {
        // The bean is logged through its string form, so what appears depends on that class's
        // toString.
        LogUtil.d(TAG, "addAid aid: " + aid);
        int ret = optV2.addAid(aid);
        LogUtil.d(TAG, "addAid ret: " + ret);
        return ret;
    }

    @Override
    public int deleteAid(String tag9F06Value) throws RemoteException {
        LogUtil.d(TAG, "deleteAid tag9F06Value: " + tag9F06Value);
        int ret = optV2.deleteAid(tag9F06Value);
        LogUtil.d(TAG, "deleteAid ret: " + ret);
        return ret;
    }

    @Override
    public int addCapk(CapkV2 capk) throws RemoteException {
        LogUtil.d(TAG, "addCapk capk: " + capk);
        int ret = optV2.addCapk(capk);
        LogUtil.d(TAG, "addCapk ret: " + ret);
        return ret;
    }

    @Override
    public int deleteCapk(String tag9F06Value, String tag9F22Value) throws RemoteException {
        LogUtil.d(TAG, "deleteCapk tag9F06Value: " + tag9F06Value + ", tag9F22Value: " + tag9F22Value);
        int ret = optV2.deleteCapk(tag9F06Value, tag9F22Value);
        LogUtil.d(TAG, "deleteCapk ret: " + ret);
        return ret;
    }

    @Override
    public int setTerminalParam(EmvTermParamV2 emvTermParamV2) throws RemoteException {
        LogUtil.d(TAG, "setTerminalParam param: " + emvTermParamV2);
        int ret = optV2.setTerminalParam(emvTermParamV2);
        LogUtil.d(TAG, "setTerminalParam ret: " + ret);
        return ret;
    }

    @Override
    public int checkAidAndCapk() throws RemoteException {
        LogUtil.d(TAG, "checkAidAndCapk");
        int ret = optV2.checkAidAndCapk();
        LogUtil.d(TAG, "checkAidAndCapk ret: " + ret);
        return ret;
    }

    @Override
    public int initEmvProcess() throws RemoteException {
        LogUtil.d(TAG, "initEmvProcess");
        int ret = optV2.initEmvProcess();
        LogUtil.d(TAG, "initEmvProcess ret: " + ret);
        return ret;
    }

    @Override
    public void transactProcess(EMVTransDataV2 emvTransDataV2,
        EMVListenerV2 emvListenerV2) throws RemoteException {
        LogUtil.d(TAG, "transactProcess transData: " + emvTransDataV2);
        // A fresh EMVListenerV2Proxy is created for each transaction, so each run logs its
        // callbacks while the caller's listener still receives them with the same arguments.
        optV2.transactProcess(emvTransDataV2, new EMVListenerV2Proxy(emvListenerV2));
    }

    @Override
    public int getTlv(int tagType, String tagName, byte[] outData) throws RemoteException {
        // The value logged after the opCode label is the tagType argument.
        LogUtil.d(TAG, "getTlv opCode: " + tagType + ", tag: " + tagName);
        // outData is the caller's own array, passed straight through, so any bytes the wrapped
        // call writes into it reach the caller; its contents are not logged.
        int ret = optV2.getTlv(tagType, tagName, outData);
        LogUtil.d(TAG, "getTlv ret: " + ret);
        return ret;
    }

    @Override
    public int getTlvList(int tagType, String[] tagNames, byte[] outData) throws RemoteException {
        // Only the tag type is logged here, not the requested tag names.
        LogUtil.d(TAG, "getTlvList opCode: " + tagType);
        int ret = optV2.getTlvList(tagType, tagNames, outData);
        LogUtil.d(TAG, "getTlvList ret: " + ret);
        return ret;
    }

    @Override
    public void setTlv(int tagType, String tagName, String tagValue) throws RemoteException {
        // The tag value is left out of the log; only the type and name appear.
        LogUtil.d(TAG, "setTlv opCode: " + tagType + ", tag: " + tagName);
        optV2.setTlv(tagType, tagName, tagValue);
    }

    @Override
    public void setTlvList(int tagType, String[] tagNames, String[] tagValues) throws RemoteException {
        LogUtil.d(TAG, "setTlvList opCode: " + tagType);
        // The name and value arrays are forwarded as given, and their lengths are not compared
        // here.
        optV2.setTlvList(tagType, tagNames, tagValues);
    }

    @Override
    public void importAppSelect(int appIndex) throws RemoteException {
        LogUtil.d(TAG, "importAppSelect index: " + appIndex);
        // The index is forwarded as given, with no bounds check here against the candidate list
        // passed to onWaitAppSelect.
        optV2.importAppSelect(appIndex);
    }

    @Override
    public void importAppFinalSelectStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importAppFinalSelectStatus status: " + status);
        optV2.importAppFinalSelectStatus(status);
    }

    @Override
    public void importPinInputStatus(int pinType, int inputResult) throws RemoteException {
        LogUtil.d(TAG, "importPinInputStatus pinType: " + pinType + ", inputResult: " + inputResult);
        optV2.importPinInputStatus(pinType, inputResult);
    }

    @Override
    public void importSignatureStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importSignatureStatus status: " + status);
        optV2.importSignatureStatus(status);
    }

    @Override
    public void importCertStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importCertStatus status: " + status);
        optV2.importCertStatus(status);
    }

    @Override
    public void importCardNoStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importCardNoStatus status: " + status);
        optV2.importCardNoStatus(status);
    }

    @Override
    public int importOnlineProcStatus(int status, String[] tags, String[] values,
        byte[] acquireTlvs) throws RemoteException {
        // Only the status is logged; tags, values and acquireTlvs pass through unlogged.
        // acquireTlvs is the caller's array, so anything written into it is visible after return.
        LogUtil.d(TAG, "importOnlineProcStatus status: " + status);
        int ret = optV2.importOnlineProcStatus(status, tags, values, acquireTlvs);
        LogUtil.d(TAG, "importOnlineProcStatus ret: " + ret);
        return ret;
    }

    @Override
    public int readTransLog(int logType, List<String> logList) throws RemoteException {
        LogUtil.d(TAG, "readTransLog type: " + logType);
        // logList is the caller's list handed straight through, and its entries are not logged.
        int ret = optV2.readTransLog(logType, logList);
        LogUtil.d(TAG, "readTransLog ret: " + ret);
        return ret;
    }

    @Override
    public void abortTransactProcess() throws RemoteException {
        LogUtil.d(TAG, "abortTransactProcess");
        optV2.abortTransactProcess();
    }

    @Override
    public void importDataExchangeStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importDataExchangeStatus status: " + status);
        optV2.importDataExchangeStatus(status);
    }

    @Override
    public void transactProcessEx(Bundle transData, EMVListenerV2 emvListenerV2) throws RemoteException {
        LogUtil.d(TAG, "transactProcessEx transData: " + transData);
        // Applies the same listener wrapping as transactProcess to the Bundle-based variant, and
        // the whole Bundle is logged through its string form.
        optV2.transactProcessEx(transData, new EMVListenerV2Proxy(emvListenerV2));
    }

    @Override
    public int queryECBalance(Bundle balanceInfo) throws RemoteException {
        LogUtil.d(TAG, "queryECBalance");
        int ret = optV2.queryECBalance(balanceInfo);
        LogUtil.d(TAG, "queryECBalance ret: " + ret);
        return ret;
    }

    @Override
    public int addDrlLimitSet(DrlV2 drlV2) throws RemoteException {
        LogUtil.d(TAG, "addDrlLimitSet drl: " + drlV2);
        int ret = optV2.addDrlLimitSet(drlV2);
        LogUtil.d(TAG, "addDrlLimitSet ret: " + ret);
        return ret;
    }

    @Override
    public int deleteDrlLimitSet(String cardSchemeId) throws RemoteException {
        // The value logged under the programId label is the cardSchemeId argument.
        LogUtil.d(TAG, "deleteDrlLimitSet programId: " + cardSchemeId);
        int ret = optV2.deleteDrlLimitSet(cardSchemeId);
        LogUtil.d(TAG, "deleteDrlLimitSet ret: " + ret);
        return ret;
    }

    @Override
    public void setTermParamEx(Bundle bundle) throws RemoteException {
        LogUtil.d(TAG, "setTermParamEx: " + bundle);
        optV2.setTermParamEx(bundle);
    }

    @Override
    public int queryAidCapkList(int type, List<String> result) throws RemoteException {
        LogUtil.d(TAG, "queryAidCapkList type: " + type);
        // result is passed through as the caller's list, and only the returned code is logged.
        int ret = optV2.queryAidCapkList(type, result);
        LogUtil.d(TAG, "queryAidCapkList ret: " + ret);
        return ret;
    }

    @Override
    public int transactPreProcess() throws RemoteException {
        LogUtil.d(TAG, "transactPreProcess");
        int ret = optV2.transactPreProcess();
        LogUtil.d(TAG, "transactPreProcess ret: " + ret);
        return ret;
    }

    @Override
    public int addRevocList(RevocListV2 revocListV2) throws RemoteException {
        LogUtil.d(TAG, "addRevocList revocList: " + revocListV2);
        int ret = optV2.addRevocList(revocListV2);
        LogUtil.d(TAG, "addRevocList ret: " + ret);
        return ret;
    }

    @Override
    public int deleteRevocList(RevocListV2 revocListV2) throws RemoteException {
        LogUtil.d(TAG, "deleteRevocList revocList: " + revocListV2);
        int ret = optV2.deleteRevocList(revocListV2);
        LogUtil.d(TAG, "deleteRevocList ret: " + ret);
        return ret;
    }

    @Override
    public int sysSetTime(long time) throws RemoteException {
        // The timestamp is logged as a raw long, with no conversion.
        LogUtil.d(TAG, "sysSetTime timestamp: " + time);
        int ret = optV2.sysSetTime(time);
        LogUtil.d(TAG, "sysSetTime ret: " + ret);
        return ret;
    }

    @Override
    public int sysGetTime(byte[] cTime) throws RemoteException {
        LogUtil.d(TAG, "sysGetTime");
        // cTime is the caller's buffer; its bytes are not logged, only the return code.
        int ret = optV2.sysGetTime(cTime);
        LogUtil.d(TAG, "sysGetTime ret: " + ret);
        return ret;
    }

    @Override
    public int clearData(int type) throws RemoteException {
        LogUtil.d(TAG, "clearData opCode: " + type);
        int ret = optV2.clearData(type);
        LogUtil.d(TAG, "clearData ret: " + ret);
        return ret;
    }

    @Override
    public int setAccountDataSecParam(Bundle bundle) throws RemoteException {
        // The whole Bundle is logged through its string form.
        LogUtil.d(TAG, "setAccountDataSecParam: " + bundle);
        int ret = optV2.setAccountDataSecParam(bundle);
        LogUtil.d(TAG, "setAccountDataSecParam ret: " + ret);
        return ret;
    }

    @Override
    public int getAccountSecData(int type, String[] keyList,
        Bundle resData) throws RemoteException {
        // Only the type is logged; the key list and the contents of resData are left out of the
        // log.
        LogUtil.d(TAG, "getAccountSecData opCode: " + type);
        int ret = optV2.getAccountSecData(type, keyList, resData);
        LogUtil.d(TAG, "getAccountSecData ret: " + ret);
        return ret;
    }

    @Override
    public void importTermRiskManagementStatus(int status) throws RemoteException {
        LogUtil.d(TAG, "importTermRiskManagementStatus status: " + status);
        // Like the other import methods this is a void call, so only the status is logged and
        // nothing is logged after the call returns.
        optV2.importTermRiskManagementStatus(status);
    }

}
