/*
 * Defines a Binder IPC contract for fetching network visit records, either all records between a
 * start and end time or only one package's records. On the calling side, asInterface hands back
 * either the in-process Stub or a Proxy that writes the arguments into a Parcel and calls
 * transact. The remote Stub's onTransact reads those arguments back in the same order and writes
 * the returned list into the reply. The Proxy, the Stub and the transaction codes must stay in
 * step, and a Proxy falls back to a one-time default implementation when transact returns false.
 */
package com.obnovia.server.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IXCAppNetManager extends IInterface
{
    abstract class Stub extends Binder implements IXCAppNetManager {
        private static class Proxy implements IXCAppNetManager {
            /**
             * Process-wide fallback shared by every Proxy; it is written only by setDefaultImpl
             * and read through getDefaultImpl.
             */
            public static IXCAppNetManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Writes the interface token and then startTime and endTime; onTransact must read them
             * in that same order.
             */
            public List<XCAppNetVisitRecord> getAppNetVisitRecordList(String startTime, String endTime) throws RemoteException {
                List<XCAppNetVisitRecord> visitRecordList= null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(startTime);
                    data.writeString(endTime);
                    // The reply is parsed when the remote handled the call or when no fallback
                    // exists; a fallback is used only when transact returns false and one has been
                    // registered.
                    if (mRemote.transact(Stub.TRANSACTION_getAppNetVisitRecordList, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        visitRecordList = reply.createTypedArrayList(XCAppNetVisitRecord.CREATOR);
                    } else {
                        visitRecordList  = Stub.getDefaultImpl().getAppNetVisitRecordList(startTime, endTime);
                    }
                } finally {
                    // Recycling in finally returns both pooled Parcels even when transact,
                    // readException or the fallback throws.
                    reply.recycle();
                    data.recycle();
                }
                return visitRecordList ;
            }

            public List<XCAppNetVisitRecord> getAppNetVisitRecordListByPkg(String packageName, String startTime, String endTime) throws RemoteException {
                List<XCAppNetVisitRecord> visitRecordList= null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(startTime);
                    data.writeString(endTime);
                    // The argument order here (packageName, startTime, endTime) must match the
                    // three reads in onTransact.
                    if (mRemote.transact(Stub.TRANSACTION_getAppNetVisitRecordListByPkg, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        visitRecordList = reply.createTypedArrayList(XCAppNetVisitRecord.CREATOR);
                    } else {
                        visitRecordList  = Stub.getDefaultImpl().getAppNetVisitRecordListByPkg(packageName,startTime, endTime);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return visitRecordList ;
            }
        }

        /**
         * Written as the token by every Proxy call and checked by enforceInterface on the
         * receiving side, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.obnovia.server.network.IXCAppNetManager";
        static final int TRANSACTION_getAppNetVisitRecordList = 1;
        static final int TRANSACTION_getAppNetVisitRecordListByPkg = 2;

        /**
         * attachInterface lets queryLocalInterface return this object within the same process, so
         * asInterface can skip the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IXCAppNetManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object that implements this interface is returned directly; otherwise calls
            // are marshalled through a new Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IXCAppNetManager)) ? new Proxy(iBinder) : (IXCAppNetManager) queryLocalInterface;
        }

        public static IXCAppNetManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call throws even when passed null. A null first call returns false and leaves
         * the fallback unset.
         */
        public static boolean setDefaultImpl(IXCAppNetManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 returns the list for a time range, code 2 returns it filtered by package, and the
         * interface-descriptor query returns DESCRIPTOR; any other code goes to Binder's default
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != TRANSACTION_getAppNetVisitRecordListByPkg) {
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the three strings come off in the
                // order the Proxy wrote them.
                List<XCAppNetVisitRecord> visitRecordList = getAppNetVisitRecordListByPkg(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(visitRecordList);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            List appNetVisitRecordList = getAppNetVisitRecordList(data.readString(), data.readString());
            reply.writeNoException();
            reply.writeTypedList(appNetVisitRecordList);
            return true;

        }
    }

    /**
     * Every method returns null, so callers of a registered Default get a null list instead of a
     * failure.
     */
    class Default implements IXCAppNetManager {
        public IBinder asBinder() {
            return null;
        }

        public List<XCAppNetVisitRecord> getAppNetVisitRecordList(String startTime, String endTime) throws RemoteException {
            return null;
        }

        public List<XCAppNetVisitRecord> getAppNetVisitRecordListByPkg(String packageName, String startTime, String endTime) throws RemoteException {
            return null;
        }
    }

    /**
     * The time strings are passed through unchanged; no format is checked on either side of the
     * Binder.
     */
    List<XCAppNetVisitRecord> getAppNetVisitRecordList(String startTime,String endTime) throws RemoteException;
    List<XCAppNetVisitRecord> getAppNetVisitRecordListByPkg(String packageName,String startTime,String endTime) throws RemoteException;
}
