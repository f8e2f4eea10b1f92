/*
 * Declares the EMV kernel's calls as a bare interface with no implementation and no nested Stub or
 * Proxy, so nothing in it loads parameters, runs a transaction or calls back a listener.
 */
package com.sunmi.pay.hardware.aidlv2.emv;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.sunmi.pay.hardware.aidlv2.bean.AidV2;
import com.sunmi.pay.hardware.aidlv2.bean.CapkV2;
import com.sunmi.pay.hardware.aidlv2.bean.DrlV2;
import com.sunmi.pay.hardware.aidlv2.bean.EMVTransDataV2;
import com.sunmi.pay.hardware.aidlv2.bean.EmvTermParamV2;
import com.sunmi.pay.hardware.aidlv2.bean.RevocListV2;
import com.sunmi.pay.hardware.aidlv2.emv.EMVListenerV2;
import java.util.List;

/** Stand-in for the terminal service interface EMVOptV2 (vendor AIDL, absent here): the methods its callers use. */
public interface EMVOptV2 extends IInterface {
    int addAid(AidV2 aid) throws RemoteException;
    int deleteAid(String tag9F06Value) throws RemoteException;
    int addCapk(CapkV2 capk) throws RemoteException;
    int deleteCapk(String tag9F06Value, String tag9F22Value) throws RemoteException;
    int setTerminalParam(EmvTermParamV2 emvTermParamV2) throws RemoteException;
    int checkAidAndCapk() throws RemoteException;
    int initEmvProcess() throws RemoteException;
    void transactProcess(EMVTransDataV2 emvTransDataV2, EMVListenerV2 emvListenerV2) throws RemoteException;
    int getTlv(int tagType, String tagName, byte[] outData) throws RemoteException;
    int getTlvList(int tagType, String[] tagNames, byte[] outData) throws RemoteException;
    void setTlv(int tagType, String tagName, String tagValue) throws RemoteException;
    void setTlvList(int tagType, String[] tagNames, String[] tagValues) throws RemoteException;
    void importAppSelect(int appIndex) throws RemoteException;
    void importAppFinalSelectStatus(int status) throws RemoteException;
    void importPinInputStatus(int pinType, int inputResult) throws RemoteException;
    void importSignatureStatus(int status) throws RemoteException;
    void importCertStatus(int status) throws RemoteException;
    void importCardNoStatus(int status) throws RemoteException;
    int importOnlineProcStatus(int status, String[] tags, String[] values, byte[] acquireTlvs) throws RemoteException;
    int readTransLog(int logType, List<String> logList) throws RemoteException;
    void abortTransactProcess() throws RemoteException;
    void importDataExchangeStatus(int status) throws RemoteException;
    void transactProcessEx(Bundle transData, EMVListenerV2 emvListenerV2) throws RemoteException;
    int queryECBalance(Bundle balanceInfo) throws RemoteException;
    int addDrlLimitSet(DrlV2 drlV2) throws RemoteException;
    int deleteDrlLimitSet(String cardSchemeId) throws RemoteException;
    void setTermParamEx(Bundle bundle) throws RemoteException;
    int queryAidCapkList(int type, List<String> result) throws RemoteException;
    int transactPreProcess() throws RemoteException;
    int addRevocList(RevocListV2 revocListV2) throws RemoteException;
    int deleteRevocList(RevocListV2 revocListV2) throws RemoteException;
    int sysSetTime(long time) throws RemoteException;
    int sysGetTime(byte[] cTime) throws RemoteException;
    int clearData(int type) throws RemoteException;
    int setAccountDataSecParam(Bundle bundle) throws RemoteException;
    int getAccountSecData(int type, String[] keyList, Bundle resData) throws RemoteException;
    void importTermRiskManagementStatus(int status) throws RemoteException;
}
