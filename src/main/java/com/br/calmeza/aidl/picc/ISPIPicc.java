/*
 * Defines a binder interface for a contactless reader service and both ends of its transport. A
 * client gets an ISPIPicc from Stub.asInterface: in the same process that is the service object
 * itself, and elsewhere it is a Proxy. The Proxy writes the interface token and arguments into a
 * Parcel, calls transact with a numeric code and reads the result back. Stub.onTransact checks the
 * token, unpacks the same arguments in the same order, calls the abstract method, then writes a
 * no-exception marker and the results. Output arrays travel as lengths going out and contents
 * coming back, and when transact returns false a Proxy falls back to one static default
 * implementation if one was set.
 */
package com.br.calmeza.aidl.picc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISPIPicc extends IInterface{
    //Resets and energizes the interface
    int resetCarrierSP() throws RemoteException;
    //opens SP mode
    int openSP(byte mode) throws RemoteException;
    //closes SP mode
    int closeSP(byte mode) throws RemoteException;
    //SP ISO7816 specific command
    int isoCommandSP(byte cmd, byte[] dataIn, byte[] dataOut, int[] dataOutLen) throws RemoteException;
    //SP ISO7816 specific command wrapped in attachment
    ISPApduRespInfo isoCommandByApduSP(byte cmd, ISPApduSendInfo apduSendInfo) throws RemoteException;
    /**
     * Sends the string and then the mode byte under transaction code 6, and returns the service's
     * int result.
     */
    int removeSP(String obj, byte mode) throws RemoteException;
    //Sends command through direct communication channel
    int cmdExchangeSP(byte[] cmdIn, int lenIn, byte[] cmdOut, int[] lenOut) throws RemoteException;
    //Turns the reader led on or off
    int setLedSP(byte ledNum) throws RemoteException;
    //Detects if a tag is already on the field
    ISPPiccCardInfo detectSP(int mode, byte[] key) throws RemoteException;

    /**
     * Base class for the service side: a subclass supplies the ISPIPicc methods, and this class
     * turns incoming transactions into calls on them.
     */
    abstract class Stub extends Binder implements ISPIPicc {
        /**
         * The token every call writes and checks; the code repeats the same string as a literal in
         * every method, so changing it means changing every copy.
         */
        private static final String DESCRIPTOR = "com.br.calmeza.aidl.picc.ISPIPicc";
        /**
         * Codes are bound by number, not by declaration order: each Proxy method passes its value
         * as a literal to transact and onTransact switches on literals, so each pair must agree.
         * For example, detectSP is 1 and resetCarrierSP is 7.
         */
        public static final int TRANSACTION_resetCarrierSP = 7;
        public static final int TRANSACTION_openSP = 2;
        public static final int TRANSACTION_closeSP = 3;
        public static final int TRANSACTION_isoCommandSP = 4;
        public static final int TRANSACTION_isoCommandByApduSP = 5;
        public static final int TRANSACTION_removeSP = 6;
        public static final int TRANSACTION_cmdExchangeSP = 8;
        public static final int TRANSACTION_setLedSP = 9;
        public static final int TRANSACTION_detectSP = 1;

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface finds it, and
            // same-process callers get direct method calls with no parceling.
            this.attachInterface(this, "com.br.calmeza.aidl.picc.ISPIPicc");
        }

        /**
         * Returns null for a null binder and the local object when the binder lives in this
         * process. Otherwise it returns a new Proxy, built afresh on each call.
         */
        public static ISPIPicc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                return (iin != null && iin instanceof ISPIPicc) ? (ISPIPicc)iin : new ISPIPicc.Stub.Proxy(obj);
            }
        }

        /**
         * The stub is itself the binder, so the service object is what clients connect to.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by code and returns true when it is handled; unknown codes
         * go to Binder.onTransact. Each case must read arguments in exactly the order the matching
         * Proxy method wrote them.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException if the parcel's leading token is
                    // not this descriptor.
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    ISPPiccCardInfo _result6 = this.detectSP(_arg0, _arg1);
                    reply.writeNoException();
                    // A leading 1 or 0 tells the proxy whether an ISPPiccCardInfo body follows;
                    // write flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    if (_result6 != null) {
                        reply.writeInt(1);
                        _result6.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 2:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    byte openMode = data.readByte();
                    int _result2 = this.openSP(openMode);
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case 3:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    byte closeMode = data.readByte();
                    int _result3 = this.closeSP(closeMode);
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case 4:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    byte isoCmd = data.readByte();
                    byte[] isoDataIn = data.createByteArray();
                    // The proxy sends only the capacity of each output array, or -1 for null, and
                    // fresh arrays of that size are made here for the service to fill. For
                    // example, a caller's byte[256] dataOut arrives as 256 and the service
                    // receives a new byte[256].
                    int _arg2 = data.readInt();
                    byte[] _arg3 = _arg2 < 0 ? null : new byte[_arg2];
                    int _arg4 = data.readInt();
                    int[] isoDataOutLen = _arg4 < 0 ? null : new int[_arg4];
                    int _result4 = this.isoCommandSP(isoCmd, isoDataIn, _arg3, isoDataOutLen);
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    // These are written after the int result because the proxy reads the result,
                    // then the byte array, then the int array.
                    reply.writeByteArray(_arg3);
                    reply.writeIntArray(isoDataOutLen);
                    return true;
                case 5:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    byte apduCmd = data.readByte();
                    ISPApduSendInfo apduSendInfo;
                    // Mirrors the proxy's flag: nonzero means an ISPApduSendInfo body follows, and
                    // zero means the caller passed null.
                    if (data.readInt() != 0) {
                        apduSendInfo = ISPApduSendInfo.CREATOR.createFromParcel(data);
                    } else {
                        apduSendInfo = null;
                    }

                    ISPApduRespInfo _result5 = this.isoCommandByApduSP(apduCmd, apduSendInfo);
                    reply.writeNoException();
                    // This is the same presence flag as in detectSP; the proxy reads it before
                    // deciding whether to build an ISPApduRespInfo.
                    if (_result5 != null) {
                        reply.writeInt(1);
                        _result5.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 6:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    // readString yields null when the proxy wrote a null obj, so removeSP may
                    // receive null.
                    String removeObj = data.readString();
                    byte removeMode = data.readByte();
                    int _result1 = this.removeSP(removeObj, removeMode);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case 7:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    int _result = this.resetCarrierSP();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 8:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    // lenIn is passed through as sent. cmdOut and lenOut are sized from their
                    // lengths as in case 4, and a length of -1 gives null.
                    byte[] cmdIn = data.createByteArray();
                    int lenIn = data.readInt();
                    int cmdOutLength = data.readInt();
                    byte[] cmdOut = cmdOutLength < 0 ? null : new byte[cmdOutLength];
                    int lenOutLength = data.readInt();
                    int[] lenOut = lenOutLength < 0 ? null : new int[lenOutLength];
                    int _result7 = this.cmdExchangeSP(cmdIn, lenIn, cmdOut, lenOut);
                    reply.writeNoException();
                    reply.writeInt(_result7);
                    reply.writeByteArray(cmdOut);
                    reply.writeIntArray(lenOut);
                    return true;
                case 9:
                    data.enforceInterface("com.br.calmeza.aidl.picc.ISPIPicc");
                    byte ledNum = data.readByte();
                    int _result8 = this.setLedSP(ledNum);
                    reply.writeNoException();
                    reply.writeInt(_result8);
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is just the descriptor,
                // with no token check and no exception marker.
                case 1598968902:
                    reply.writeString("com.br.calmeza.aidl.picc.ISPIPicc");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a service in another process: each method packs its arguments, blocks in
         * transact and unpacks the reply in the order the stub wrote it.
         */
        public static class Proxy implements ISPIPicc {
            /**
             * Static, so one fallback serves every Proxy in the process; it is set only through
             * Stub.setDefaultImpl.
             */
            public static ISPIPicc sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this proxy.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.br.calmeza.aidl.picc.ISPIPicc";
            }

            public int resetCarrierSP() throws RemoteException {
                // Parcels come from the system pool and are returned in finally, so they are
                // recycled even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    // Flag 0 makes this a blocking call that waits for the reply.
                    _status = this.mRemote.transact(7, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code, and only
                    // then, if a default is set, is the call redone on that default instead of
                    // reading the reply. Otherwise readException rethrows any exception the
                    // service wrote, before the int result is read.
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().resetCarrierSP();
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int openSP(byte mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByte(mode);
                    // Code 2 must match TRANSACTION_openSP and case 2 in onTransact.
                    _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().openSP(mode);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int closeSP(byte mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByte(mode);
                    _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().closeSP(mode);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * dataOut and dataOutLen act as output buffers: only their lengths go out, and after
             * the reply their contents are copied into the caller's own arrays, so the caller must
             * size them before the call.
             */
            public int isoCommandSP(byte cmd, byte[] dataIn, byte[] dataOut, int[] dataOutLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByte(cmd);
                    _data.writeByteArray(dataIn);
                    // -1 marks a null array, which the stub turns back into null rather than into
                    // an empty array.
                    if (dataOut == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(dataOut.length);
                    }

                    _data.writeInt(dataOutLen == null ? -1 : dataOutLen.length);
                    _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        _reply.readByteArray(dataOut);
                        _reply.readIntArray(dataOutLen);
                    } else {
                        _result = Stub.getDefaultImpl().isoCommandSP(cmd, dataIn, dataOut, dataOutLen);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The first byte is sent unchanged, and the stub passes it to isoCommandByApduSP as
             * its cmd argument.
             */
            public ISPApduRespInfo isoCommandByApduSP(byte channelNumber, ISPApduSendInfo apduSendInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                ISPApduRespInfo _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByte(channelNumber);
                    // A 1 or 0 flag comes before the body so that a null apduSendInfo reaches the
                    // service as null; write flag 0 is passed to writeToParcel.
                    if (apduSendInfo != null) {
                        _data.writeInt(1);
                        apduSendInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _status = this.mRemote.transact(5, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // A zero flag from the stub means the service returned null, so no body
                        // follows to read.
                        if (_reply.readInt() != 0) {
                            _result = ISPApduRespInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().isoCommandByApduSP(channelNumber, apduSendInfo);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int removeSP(String obj, byte mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeString(obj);
                    _data.writeByte(mode);
                    _status = this.mRemote.transact(6, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().removeSP(obj, mode);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same output-buffer scheme as isoCommandSP: cmdOut and lenOut are sent by
             * length only and their contents are overwritten from the reply. lenIn is only an int
             * sent after cmdIn.
             */
            public int cmdExchangeSP(byte[] cmdIn, int lenIn, byte[] cmdOut, int[] lenOut) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByteArray(cmdIn);
                    _data.writeInt(lenIn);
                    if (cmdOut == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(cmdOut.length);
                    }

                    _data.writeInt(lenOut == null ? -1 : lenOut.length);
                    _status = this.mRemote.transact(8, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        _reply.readByteArray(cmdOut);
                        _reply.readIntArray(lenOut);
                    } else {
                        _result = Stub.getDefaultImpl().cmdExchangeSP(cmdIn, lenIn, cmdOut, lenOut);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int setLedSP(byte ledNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                int _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeByte(ledNum);
                    _status = this.mRemote.transact(9, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().setLedSP(ledNum);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply carries a presence flag before the ISPPiccCardInfo body, so a null from
             * the service comes back as null here.
             */
            public ISPPiccCardInfo detectSP(int mode, byte[] key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status;
                ISPPiccCardInfo _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.picc.ISPIPicc");
                    _data.writeInt(mode);
                    _data.writeByteArray(key);
                    _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = ISPPiccCardInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().detectSP(mode, key);
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the fallback that every Proxy uses when transact returns false, or null if none
         * was set.
         */
        public static ISPIPicc getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Keeps the first non-null implementation it is given; passing null returns false and
         * changes nothing. Once a default is set, any further call throws IllegalStateException,
         * even one that passes null.
         */
        public static boolean setDefaultImpl(ISPIPicc impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Implements every method with no work: the int methods return 0, the two object-returning
     * methods return null, and asBinder returns null, so an instance has no binder to transact
     * with.
     */
    class Default implements ISPIPicc {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int resetCarrierSP() throws RemoteException {
            return 0;
        }

        @Override
        public int openSP(byte mode) throws RemoteException {
            return 0;
        }

        @Override
        public int closeSP(byte mode) throws RemoteException {
            return 0;
        }

        @Override
        public int isoCommandSP(byte cmd, byte[] dataIn, byte[] dataOut, int[] dataOutLen) throws RemoteException {
            return 0;
        }

        @Override
        public ISPApduRespInfo isoCommandByApduSP(byte channelNumber, ISPApduSendInfo apduSendInfo) throws RemoteException {
            return null;
        }

        @Override
        public int removeSP(String obj, byte mode) throws RemoteException {
            return 0;
        }

        @Override
        public int cmdExchangeSP(byte[] cmdIn, int lenIn, byte[] cmdOut, int[] lenOut) throws RemoteException {
            return 0;
        }

        @Override
        public int setLedSP(byte ledNum) throws RemoteException {
            return 0;
        }

        @Override
        public ISPPiccCardInfo detectSP(int mode, byte[] key) throws RemoteException {
            return null;
        }
    }
}
