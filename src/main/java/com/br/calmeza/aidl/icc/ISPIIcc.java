package com.br.calmeza.aidl.icc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.br.calmeza.aidl.picc.ISPApduRespInfo;
import com.br.calmeza.aidl.picc.ISPApduSendInfo;

/**
 * AIDL interface of the POS service's contact card reader (ICC), by slot. Codes: 0 is success.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface ISPIIcc extends IInterface {
    int autoRestSP(byte slot, boolean autoResp) throws RemoteException;

    int closeSP(byte slot) throws RemoteException;

    int cmdExchangeSP(byte[] dataIn, byte slot, byte[] dataOut, int[] dataOutLen) throws RemoteException;

    boolean detectSP(byte slot) throws RemoteException;

    int initSP(byte slot, byte[] atr, int[] atrLen) throws RemoteException;

    ISPApduRespInfo isoCommandByApduSP(byte slot, ISPApduSendInfo send) throws RemoteException;

    int isoCommandSP(byte slot, byte[] dataIn, byte[] dataOut, int[] dataOutLen) throws RemoteException;

    abstract class Stub extends Binder implements ISPIIcc {
        private static final String DESCRIPTOR = "com.br.calmeza.aidl.icc.ISPIIcc";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISPIIcc asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISPIIcc ? (ISPIIcc) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
