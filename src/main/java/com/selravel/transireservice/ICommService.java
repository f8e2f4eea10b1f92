/*
 * Defines a cross-process interface for switching and querying Wi-Fi, Bluetooth, wired LAN and
 * mobile data, setting an APN, LAN parameters, proxies and the Wi-Fi sleep policy, and listing
 * serial port info. Stub.asInterface gives callers either the in-process service object or a
 * Proxy. The Proxy packs each call's arguments into a Parcel and sends it with a numeric
 * transaction code. Stub.onTransact on the service side matches that code, unpacks the arguments
 * in the same order, calls the implementation and writes back a no-exception marker plus any
 * result. If the remote does not handle a code, a Proxy uses the default implementation installed
 * with setDefaultImpl.
 */
package com.selravel.transireservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException because a call made through a Proxy crosses a process
 * boundary and can fail in transport. An exception raised by the service is also carried back to
 * the caller.
 */
public interface ICommService extends IInterface {
    /**
     * The Proxy rebuilds the list with SupportUartInfo.CREATOR from what the Stub wrote with
     * writeTypedList, so the element type must stay Parcelable on both sides.
     */
    List<SupportUartInfo> getSupportUartInfoList() throws RemoteException;

    /**
     * Booleans travel as an int of 1 or 0. The receiving side treats any nonzero value as true.
     */
    void setWifiEnable(boolean enabled) throws RemoteException;
    boolean isWifiEnable() throws RemoteException;
    void setBtEnable(boolean enabled) throws RemoteException;
    boolean isBtEnable() throws RemoteException;
    void setLanEnable(boolean enabled) throws RemoteException;
    boolean isLanEnable() throws RemoteException;


    void setMobileDataEnable(boolean enabled) throws RemoteException;
    boolean isMobileDataEnable() throws RemoteException;
    /**
     * Three strings are sent in the order name, apn, type, and the Stub reads them back in that
     * same order. The int result is handed back to the caller unchanged.
     */
    int setMobileApn(String name, String apn, String type) throws RemoteException;





    boolean getEthernetIfaceState() throws RemoteException;
    /**
     * The bean may be null. Across processes it is sent as a presence int, 1 or 0, followed by the
     * bean's own fields only when present.
     */
    LanParamBean getLanConfig() throws RemoteException;
    void setLanParam(LanParamBean lanParamBean) throws RemoteException;
    void setLanProxyInfo(LanProxyInfoBean lanProxyInfoBean) throws RemoteException;
    int setWifiSleepPolicy(int policy) throws RemoteException;
    int connectToWifiNetwork(String ssid, String password) throws RemoteException;
    int configureGlobalProxy(String host, String port) throws RemoteException;



    /**
     * Service implementations extend Stub and supply the interface methods. Stub itself only
     * routes incoming transactions to them.
     */
    public static abstract class Stub extends Binder implements ICommService {
        /**
         * This token is written first into every request and checked on receipt. The Proxy repeats
         * it as a literal string, so both copies must change together.
         */
        private static final String DESCRIPTOR = "com.selravel.transireservice.ICommService";
        /**
         * These codes are the wire contract between Proxy and onTransact. The Proxy sends the same
         * numbers as literals. For example, setWifiEnable sends 2, and case 2 reads exactly one
         * int, so renumbering only one side would send a call to the wrong method.
         */
        static final int TRANSACTION_getEthernetIfaceState = 11;
        static final int TRANSACTION_getLanConfig = 12;
        static final int TRANSACTION_getSupportUartInfoList = 1;
        static final int TRANSACTION_isBtEnable = 5;
        static final int TRANSACTION_isLanEnable = 7;
        static final int TRANSACTION_isMobileDataEnable = 9;
        static final int TRANSACTION_isWifiEnable = 3;
        static final int TRANSACTION_setBtEnable = 4;
        static final int TRANSACTION_setLanEnable = 6;
        static final int TRANSACTION_setLanParam = 13;
        static final int TRANSACTION_setLanProxyInfo = 14;
        static final int TRANSACTION_setMobileApn = 10;
        static final int TRANSACTION_setMobileDataEnable = 8;
        static final int TRANSACTION_setWifiEnable = 2;
        static final int TRANSACTION_setWifiSleepPolicy = 15;
        static final int TRANSACTION_connectToWifiNetwork = 16;
        static final int TRANSACTION_configureGlobalProxy = 17;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface return it for callers
         * in the same process, which lets asInterface skip parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from the same process returns the service object
         * itself, so its calls are plain Java calls. Any other binder is wrapped in a new Proxy on
         * each call.
         */
        public static ICommService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under this descriptor
            // that does not implement ICommService. Such a binder is treated as remote.
            if (localInterface == null || !(localInterface instanceof ICommService)) {
                return new Proxy(binder);
            }
            return (ICommService) localInterface;
        }

        /**
         * Stub is itself the Binder, so it returns itself. A Proxy instead returns the remote
         * binder it wraps.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case follows the same order: check the token, read arguments in the order the Proxy
         * wrote them, call the implementation, write the no-exception marker, then write the
         * result. Returning true tells the binder framework that the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // 1598968902 is the interface transaction, answered with the descriptor
            if (code != 1598968902) {
                // One flag is shared by the four setter cases. It is false by default and only set
                // to true when the read int is nonzero. Because every case returns, no value leaks
                // from one case into the next call.
                boolean enabled = false;
                switch (code) {
                    case 1:
                        // enforceInterface consumes the token the Proxy wrote with
                        // writeInterfaceToken and rejects a parcel whose token differs from
                        // DESCRIPTOR, so a parcel meant for another interface is not read as this
                        // one.
                        data.enforceInterface(descriptor);
                        List<SupportUartInfo> supportUartInfoList = getSupportUartInfoList();
                        // The marker must come before the payload, because the Proxy calls
                        // readException before reading anything else.
                        reply.writeNoException();
                        reply.writeTypedList(supportUartInfoList);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        // For example, a caller passing true sends 1, so enabled becomes true. A
                        // sent 0 leaves it false.
                        if (data.readInt() != 0) {
                            enabled = true;
                        }
                        setWifiEnable(enabled);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        boolean isWifiEnable = isWifiEnable();
                        reply.writeNoException();
                        // The boolean is returned as 1 or 0, which the Proxy turns back into a
                        // boolean with a nonzero test.
                        reply.writeInt(isWifiEnable ? 1 : 0);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        if (data.readInt() != 0) {
                            enabled = true;
                        }
                        setBtEnable(enabled);
                        reply.writeNoException();
                        return true;
                    // The named constants hold the same values as the numeric labels above, so
                    // cases written either way match the same codes.
                    case TRANSACTION_isBtEnable :
                        data.enforceInterface(descriptor);
                        boolean isBtEnable = isBtEnable();
                        reply.writeNoException();
                        reply.writeInt(isBtEnable ? 1 : 0);
                        return true;
                    case TRANSACTION_setLanEnable :
                        data.enforceInterface(descriptor);
                        if (data.readInt() != 0) {
                            enabled = true;
                        }
                        setLanEnable(enabled);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isLanEnable :
                        data.enforceInterface(descriptor);
                        boolean isLanEnable = isLanEnable();
                        reply.writeNoException();
                        reply.writeInt(isLanEnable ? 1 : 0);
                        return true;
                    case TRANSACTION_setMobileDataEnable :
                        data.enforceInterface(descriptor);
                        if (data.readInt() != 0) {
                            enabled = true;
                        }
                        setMobileDataEnable(enabled);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isMobileDataEnable :
                        data.enforceInterface(descriptor);
                        boolean isMobileDataEnable = isMobileDataEnable();
                        reply.writeNoException();
                        reply.writeInt(isMobileDataEnable ? 1 : 0);
                        return true;
                    case TRANSACTION_setMobileApn :
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments from left to right, so the three reads yield
                        // name, apn and type in the order the Proxy wrote them.
                        int mobileApn = setMobileApn(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(mobileApn);
                        return true;
                    case TRANSACTION_getEthernetIfaceState :
                        data.enforceInterface(descriptor);
                        boolean ethernetIfaceState = getEthernetIfaceState();
                        reply.writeNoException();
                        reply.writeInt(ethernetIfaceState ? 1 : 0);
                        return true;
                    case TRANSACTION_getLanConfig :
                        data.enforceInterface(descriptor);
                        LanParamBean lanConfig = getLanConfig();
                        reply.writeNoException();
                        // A leading 1 tells the Proxy that a bean follows. A 0 alone stands for
                        // null, and nothing else is written.
                        if (lanConfig != null) {
                            reply.writeInt(1);
                            // A flag of 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks
                            // the object as a return value. Requests from the Proxy use 0 instead.
                            lanConfig.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_setLanParam :
                        data.enforceInterface(descriptor);
                        // The presence int decides whether CREATOR rebuilds a bean from the
                        // following fields. On 0, no further data is read and null is passed to
                        // the implementation.
                        LanParamBean lanParamBean = data.readInt() != 0 ? LanParamBean.CREATOR.createFromParcel(data) : null;
                        setLanParam(lanParamBean);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setLanProxyInfo :
                        data.enforceInterface(descriptor);
                        // This uses the same presence-flag rule as setLanParam, applied here to
                        // LanProxyInfoBean.
                        LanProxyInfoBean lanProxyInfoBean = data.readInt() != 0 ? LanProxyInfoBean.CREATOR.createFromParcel(data) : null;
                        setLanProxyInfo(lanProxyInfoBean);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setWifiSleepPolicy :
                        data.enforceInterface(descriptor);
                        // The policy int is passed through as is. No range check happens here, so
                        // the implementation must handle unexpected values.
                        int wifiSleepPolicy = setWifiSleepPolicy(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(wifiSleepPolicy);
                        return true;
                    case TRANSACTION_connectToWifiNetwork :
                        data.enforceInterface(descriptor);
                        // The ssid is read before the password, matching the Proxy's write order.
                        int connectToWifiNetwork = connectToWifiNetwork(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(connectToWifiNetwork);
                        return true;
                    case TRANSACTION_configureGlobalProxy :
                        data.enforceInterface(descriptor);
                        // host and port both travel as strings, in that order. The port is not
                        // parsed into a number at this layer.
                        int configureGlobalProxy = configureGlobalProxy(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(configureGlobalProxy);
                        return true;
                    default:
                        // Unknown codes go to Binder's own handling, which may return false. The
                        // Proxy treats a false result as "not handled" and may fall back to the
                        // default implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // The reply carries only the descriptor string, with no exception marker.
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * The default implementation can be installed once per process. A second call throws while
         * one is already set, even if the new argument is null. A null argument on the first call
         * leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(ICommService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * This may return null. In that case every Proxy reads the reply regardless of the
         * transact result.
         */
        public static ICommService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Each method obtains two pooled Parcels, writes the token and arguments, sends them, then
         * reads the exception marker and the result. The finally block returns both Parcels to the
         * pool on every path, including when an exception is thrown.
         */
        private static class Proxy implements ICommService {
            /**
             * This static is shared by every Proxy in the process. It is only assigned through
             * Stub.setDefaultImpl.
             */
            public static ICommService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * This string must equal Stub's DESCRIPTOR, or the service's enforceInterface rejects
             * every request.
             */
            public String getInterfaceDescriptor() {
                return "com.selravel.transireservice.ICommService";
            }

            public List<SupportUartInfo> getSupportUartInfoList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The reply is read when transact reports the code as handled, or when no
                    // default implementation exists. The remote result is used only if transact
                    // returns false and a default is set. For example, with Default installed and
                    // the remote not handling code 1, the caller gets null.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows an exception the service wrote in place of the
                        // no-exception marker. Only after it passes is the result read.
                        reply.readException();
                        return reply.createTypedArrayList(SupportUartInfo.CREATOR);
                    }
                    return Stub.getDefaultImpl().getSupportUartInfoList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setWifiEnable(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The boolean is encoded as 1 or 0 to match the readInt in case 2 of
                    // onTransact.
                    data.writeInt(enabled ? 1 : 0);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        // A setter that falls back here gets no reply at all. Its effect depends
                        // only on the default implementation.
                        Stub.getDefaultImpl().setWifiEnable(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isWifiEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The flag starts false, so a reply int of 0 returns false and any nonzero
                    // value returns true.
                    boolean result = false;
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isWifiEnable();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setBtEnable(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    data.writeInt(enabled ? 1 : 0);
                    // This is code 4, the same as Stub.TRANSACTION_setBtEnable.
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setBtEnable(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isBtEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    boolean result = false;
                    // This is code 5, the same as Stub.TRANSACTION_isBtEnable. The reply int
                    // follows the exception marker.
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isBtEnable();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setLanEnable(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    data.writeInt(enabled ? 1 : 0);
                    // This is code 6, matched by the TRANSACTION_setLanEnable case, which reads
                    // the single int.
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setLanEnable(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isLanEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    boolean result = false;
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isLanEnable();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setMobileDataEnable(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    data.writeInt(enabled ? 1 : 0);
                    // This is code 8, matched by the TRANSACTION_setMobileDataEnable case.
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setMobileDataEnable(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isMobileDataEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    boolean result = false;
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isMobileDataEnable();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int setMobileApn(String name, String apn, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The write order name, apn, type must match the three readString calls in the
                    // Stub.
                    data.writeString(name);
                    data.writeString(apn);
                    data.writeString(type);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().setMobileApn(name, apn, type);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean getEthernetIfaceState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    boolean result = false;
                    // The service answers this with a 1 or 0 int, like the other boolean queries.
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().getEthernetIfaceState();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public LanParamBean getLanConfig() throws RemoteException {
                LanParamBean lanParamBean;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // This mirrors the Stub's presence int. 0 means the service returned null,
                        // and nothing else follows in the reply.
                        if (reply.readInt() != 0) {
                            lanParamBean = LanParamBean.CREATOR.createFromParcel(reply);
                        } else {
                            lanParamBean = null;
                        }
                        return lanParamBean;
                    }
                    return Stub.getDefaultImpl().getLanConfig();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setLanParam(LanParamBean lanParamBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // A null bean is sent as a single 0 so that the Stub passes null on. A present
                    // bean is written with flags 0, meaning an ordinary argument.
                    if (lanParamBean != null) {
                        data.writeInt(1);
                        lanParamBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setLanParam(lanParamBean);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setLanProxyInfo(LanProxyInfoBean lanProxyInfoBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // This uses the same presence encoding as setLanParam, which the
                    // TRANSACTION_setLanProxyInfo case reverses.
                    if (lanProxyInfoBean != null) {
                        data.writeInt(1);
                        lanProxyInfoBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setLanProxyInfo(lanProxyInfoBean);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int setWifiSleepPolicy(int policy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The policy is sent raw. Whatever int the service returns is handed back
                    // unchanged.
                    data.writeInt(policy);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().setWifiSleepPolicy(policy);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int connectToWifiNetwork(String ssid, String password) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // The ssid goes before the password, and the Stub reads them in that order.
                    data.writeString(ssid);
                    data.writeString(password);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().connectToWifiNetwork(ssid, password);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int configureGlobalProxy(String host, String port) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.selravel.transireservice.ICommService");
                    // host is written before port, matching the Stub's two readString calls.
                    data.writeString(host);
                    data.writeString(port);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().configureGlobalProxy(host, port);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Default is a do-nothing implementation that can be passed to setDefaultImpl. Setters ignore
     * their arguments, and queries answer 0, false or null.
     */
    public static class Default implements ICommService {
        /**
         * No binder backs this object, so asBinder returns null, and it cannot be handed to
         * another process.
         */
        public IBinder asBinder() {
            return null;
        }

        public int configureGlobalProxy(String host, String port) throws RemoteException {
            return 0;
        }

        public int connectToWifiNetwork(String ssid, String password) throws RemoteException {
            return 0;
        }

        public boolean getEthernetIfaceState() throws RemoteException {
            return false;
        }

        public LanParamBean getLanConfig() throws RemoteException {
            return null;
        }

        /**
         * Callers that fall back to Default must handle a null list rather than an empty one.
         */
        public List<SupportUartInfo> getSupportUartInfoList() throws RemoteException {
            return null;
        }

        public boolean isBtEnable() throws RemoteException {
            return false;
        }

        public boolean isLanEnable() throws RemoteException {
            return false;
        }

        public boolean isMobileDataEnable() throws RemoteException {
            return false;
        }

        public boolean isWifiEnable() throws RemoteException {
            return false;
        }

        public void setBtEnable(boolean enabled) throws RemoteException {
        }

        public void setLanEnable(boolean enabled) throws RemoteException {
        }

        public void setLanParam(LanParamBean lanParamBean) throws RemoteException {
        }

        public void setLanProxyInfo(LanProxyInfoBean lanProxyInfoBean) throws RemoteException {
        }

        public int setMobileApn(String name, String apn, String type) throws RemoteException {
            return 0;
        }

        public void setMobileDataEnable(boolean enabled) throws RemoteException {
        }

        public void setWifiEnable(boolean enabled) throws RemoteException {
        }

        public int setWifiSleepPolicy(int policy) throws RemoteException {
            return 0;
        }
    }
}
