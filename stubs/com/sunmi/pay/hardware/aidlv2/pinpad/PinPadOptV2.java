package com.sunmi.pay.hardware.aidlv2.pinpad;

import android.os.IInterface;
import android.os.RemoteException;
import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadListenerV2;

/** Stand-in for the terminal service interface PinPadOptV2 (vendor AIDL, absent here): the methods its callers use. */
public interface PinPadOptV2 extends IInterface {
    java.lang.String initPinPad(com.sunmi.pay.hardware.aidlv2.bean.PinPadConfigV2 config, PinPadListenerV2 listener) throws RemoteException;
    void importPinPadData(com.sunmi.pay.hardware.aidlv2.bean.PinPadDataV2 data) throws RemoteException;
    void cancelInputPin() throws RemoteException;
    void setPinPadText(com.sunmi.pay.hardware.aidlv2.bean.PinPadTextConfigV2 textConfig) throws RemoteException;
    int setPinPadMode(android.os.Bundle input) throws RemoteException;
    int getPinPadMode(android.os.Bundle output) throws RemoteException;
    java.lang.String initPinPadEx(android.os.Bundle extras, PinPadListenerV2 listener) throws RemoteException;
    int setAntiExhaustiveProtectionMode(int mode) throws RemoteException;
    int getAntiExhaustiveProtectionMode() throws RemoteException;
    int setVisualImpairmentModeParam(android.os.Bundle param) throws RemoteException;
    int getVisualImpairmentModeParam(android.os.Bundle output) throws RemoteException;
    int startInputPin(android.os.Bundle extras, PinPadListenerV2 listener) throws RemoteException;
    int getPinBlock(android.os.Bundle extras, byte[] pinBlock) throws RemoteException;
    int offlinePinVerify(android.os.Bundle input, android.os.Bundle output) throws RemoteException;
}
