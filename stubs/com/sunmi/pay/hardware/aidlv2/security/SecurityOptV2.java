package com.sunmi.pay.hardware.aidlv2.security;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the pay service's key store interface (vendor AIDL, absent here): the calls the project makes. */
public interface SecurityOptV2 extends IInterface {
    int saveKeyEx(Bundle bundle) throws RemoteException;
    int saveCiphertextKey(int keyType, byte[] key, byte[] checkValue, int encryptIndex, int keyAlgType, int keyIndex) throws RemoteException;
    int saveKeyDukpt(int keyType, byte[] key, byte[] checkValue, byte[] ksn, int keyAlgType, int keyIndex) throws RemoteException;
    int deleteKey(int keyType, int keyIndex) throws RemoteException;
    int removeRSAKey(int keyIndex) throws RemoteException;
    int generateRSAKeys(int privateIndex, int publicIndex, int modulusBits, String exponent) throws RemoteException;
    int dataEncrypt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) throws RemoteException;
    int dataDecrypt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) throws RemoteException;
    int dataEncryptDukpt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) throws RemoteException;
    int dataDecryptDukpt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) throws RemoteException;
    int dukptCurrentKSN(int keyIndex, byte[] out) throws RemoteException;
    int dukptIncreaseKSN(int keyIndex) throws RemoteException;
    int getKeyCheckValue(int keyType, int keyIndex, byte[] out) throws RemoteException;
}
