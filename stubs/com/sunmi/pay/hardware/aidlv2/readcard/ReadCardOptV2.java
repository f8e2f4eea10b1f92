package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.bean.ApduRecvV2;
import com.sunmi.pay.hardware.aidlv2.bean.ApduSendV2;

/** Stand-in for the pay service's card reader interface (vendor AIDL, absent here): the calls the project makes. */
public interface ReadCardOptV2 extends IInterface {
    void checkCard(int cardType, CheckCardCallbackV2 callback, int timeoutSec) throws RemoteException;
    void cancelCheckCard() throws RemoteException;
    int getCardExistStatus(int cardType) throws RemoteException;
    int cardOff(int cardType) throws RemoteException;
    int apduCommand(int cardType, ApduSendV2 send, ApduRecvV2 recv) throws RemoteException;
    int transmitApdu(int cardType, byte[] apdu, byte[] out) throws RemoteException;
    int smartCardExchange(int cardType, byte[] apdu, byte[] out) throws RemoteException;
    int mifareAuth(int keyType, int block, byte[] key) throws RemoteException;
    int mifareReadBlock(int block, byte[] out) throws RemoteException;
    int mifareWriteBlock(int block, byte[] data) throws RemoteException;
    int mifareIncValue(int block, byte[] value) throws RemoteException;
    int mifareDecValue(int block, byte[] value) throws RemoteException;
    int sleAuthKey(byte[] key) throws RemoteException;
    int sleChangeKey(byte[] key) throws RemoteException;
    int sleGetRemainAuthCount() throws RemoteException;
    int sleReadData(int address, int length, byte[] out) throws RemoteException;
    int sleReadMemoryProtectionStatus(int address, int length, byte[] out) throws RemoteException;
    int sleWriteData(int address, byte[] data) throws RemoteException;
    int at24cReadData(int address, int length, byte[] out) throws RemoteException;
    int at24cWriteData(int address, byte[] data) throws RemoteException;
    int at88scAuthKey(byte[] key, int keyMode, int keyIndex) throws RemoteException;
    int at88scReadData(int address, int length, int zone, byte[] out) throws RemoteException;
    int at88scWriteData(int address, int zone, byte[] data) throws RemoteException;
}
