/*
 * Declares the EMV transaction calls: parameter sets added, read and deleted by type; TLV data set
 * and read as strings; kernel version, interaction points and parameter-set identifier. A
 * transaction is then started with options and a listener, continued with the same kind of
 * listener, and ended. Most calls return an int status. getTlv and getTransDiagInfo return
 * strings, and getEmvCardLog answers only through its listener. Stub attaches DESCRIPTOR, and
 * asInterface returns null for a null binder or for a local interface that does not match.
 */
package com.jaltedex.service.aidl.transaction;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * AIDL interface of the POS service's EMV transaction process.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface ITransProcess extends IInterface {
    int addParameters(int type, List<String> data) throws RemoteException;

    int continueTransaction(String transData, ITransProcessListener listener) throws RemoteException;

    int deleteAllParameters(int type) throws RemoteException;

    int deleteParameters(int type, String identifier) throws RemoteException;

    int endTransaction() throws RemoteException;

    void getEmvCardLog(int cardNumber, IEmvCardLogListener listener) throws RemoteException;

    int getParameters(int type, List<String> data) throws RemoteException;

    String getTlv(String tags) throws RemoteException;

    String getTransDiagInfo() throws RemoteException;

    int setInteractionPoints(byte[] points, int length) throws RemoteException;

    int setKernelVersion(Bundle data) throws RemoteException;

    int setParamSetIdentifier(String identifier) throws RemoteException;

    int setTlv(String data) throws RemoteException;

    /**
     * Takes an ITransOption besides the transaction data string, whereas continueTransaction takes
     * only the string and a listener.
     */
    int startTransaction(ITransOption option, String transData, ITransProcessListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ITransProcess {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.ITransProcess";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITransProcess asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITransProcess ? (ITransProcess) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
