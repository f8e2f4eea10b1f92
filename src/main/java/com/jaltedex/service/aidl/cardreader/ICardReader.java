/*
 * Exposes card-reader operations across processes through Android Binder: contact IC and PSAM APDU
 * exchange, card detection, FeliCa commands and listener-driven card opening. A client gets an
 * ICardReader from Stub.asInterface. Inside the same process that is the service object itself;
 * otherwise it is a Proxy. The Proxy writes the descriptor token, then the arguments in a fixed
 * order, into a Parcel and transacts with a numeric code. Stub.onTransact reads them back in that
 * same order, calls the concrete implementation and writes a status, a result and any output
 * buffers into the reply, which the Proxy copies back into the caller's arrays, list or object.
 * Caller output arrays cross the link as lengths only, and a once-set process-wide fallback
 * implementation is used when a transaction reports false.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each int method returns an error code. Byte and int array parameters act as output buffers sized
 * by the caller. Void methods that take a listener return before any card result is known, so
 * their outcome can only reach the caller through that listener.
 */
public interface ICardReader extends IInterface {

    /**
     * 打开PSAM卡.
     * @param slot        设备编号
     * @param buf         返回的卡片数据
     * @param len         返回数据的长度
     * @return 错误码.
     * @throws RemoteException
     */
    int openPsamCard(int slot, byte[] buf, int[] len) throws RemoteException;

    /**
     * 接触式IC卡APDU接口指令.
     * @param slot       卡槽编号
     * @param pCmdApdu   apdu指令
     * @param cmd_len    apdu指令长度
     * @param pRspApdu   应答数据
     * @param len        应答数据长度
     * @param timeout    超时时长
     * @return 错误码
     * @throws RemoteException
     */
    int sendApdu(int slot, byte[] pCmdApdu, int cmd_len, byte[] pRspApdu, int[] len, int timeout)
            throws RemoteException;


    /**
     * 接触式IC卡APDU接口指令,一次批量执行多条APDU.
     *
     * @param slot         设备编号
     * @param apduList     存放APDU指令
     * @param responseList 存放对应指令返回的数据.
     * @return 错误码
     */
    int sendMultiApdu(int slot, List<String> apduList,
                      List<Bundle> responseList) throws RemoteException;

    /**
     * 下电.
     *
     * @param slot        卡槽编号.
     * @return 错误码.
     * @throws RemoteException
     */
    int powerOff(int slot) throws RemoteException;

    /**
     * 取消操作.
     *
     * @return 错误码.
     * @throws RemoteException
     */
    int cancelOperation() throws RemoteException;

    /**
     * 寻卡操作。
     *
     * @param transCardType 卡类型
     * @param timeout       超时时长
     * @param cardListener  监听回调接口
     * @throws RemoteException
     */
    void openEmvCard(int transCardType,
                     int timeout, IEmvCardListener cardListener) throws RemoteException;

    /**
     * 刷卡.
     *
     * @param slot         卡槽
     * @param timeout      超时时间
     * @param cardListener 回调
     * @throws RemoteException
     */
    void openCard(int slot, int timeout, ICardListener cardListener) throws RemoteException;

    /**
     * 打开Felica卡.
     *
     * @throws RemoteException
     */
    void openFelica(int slot, int timeout, int systypecode, int xtime, IFelicaListener listener) throws RemoteException;

    /**
     * 检测是否有卡.
     *
     * @return 返回bundle
     * @throws RemoteException
     */
    Bundle checkCardPresence(int slot) throws RemoteException;

    /**
     * 打开存储卡。
     *
     * @param slot   卡槽编号
     * @param mode   通讯模式，
     * @param listen 监听回调接口
     * @throws RemoteException
     */
    void openMemoryCard(int slot, int mode, IMemCardListener listen) throws RemoteException;

    /**
     * felica卡发送指令。
     *
     * @param sApduCommand apdu指令
     * @param cmdLen       指令长度
     * @param sApduRet     返回值apdu
     * @param retLen       返回值的长度
     * @return 错误码.
     * @throws RemoteException
     */
    int felicaSendCmd(byte[] sApduCommand, int cmdLen, byte[] sApduRet, int[] retLen) throws RemoteException;

    /**
     * FELICA卡兼容读取传统磁条卡.
     *
     * @param track 存储磁道数据.
     * @return 错误码.
     * @throws RemoteException
     */
    int readMagCardAfterRfFail(IMagCardResponse track) throws RemoteException;

    /**
     * 按TypeA读取卡
     *
     * @throws RemoteException
     */
    void openCardA(int slot, int timeout, ICardListener listener) throws RemoteException;


    /**
     * 默认实现类
     */
    class Default implements ICardReader {

        /**
         * Every int method in this class returns 0 and leaves its output arrays untouched; every
         * void method does nothing and never calls its listener. It can therefore serve as a
         * do-nothing implementation, for example as the fallback passed to Stub.setDefaultImpl.
         */
        @Override
        public int openPsamCard(int slot, byte[] buf, int[] len) throws RemoteException {
            return 0;
        }

        @Override
        public int sendApdu(int slot, byte[] pCmdApdu, int cmd_len, byte[] pRspApdu, int[] len, int timeout) throws RemoteException {
            return 0;
        }

        @Override
        public int sendMultiApdu(int slot, List<String> apduList, List<Bundle> responseList) throws RemoteException {
            return 0;
        }

        @Override
        public int powerOff(int slot) throws RemoteException {
            return 0;
        }

        @Override
        public int cancelOperation() throws RemoteException {
            return 0;
        }

        @Override
        public void openEmvCard(int transCardType, int timeout, IEmvCardListener cardListener) throws RemoteException {

        }

        @Override
        public void openCard(int slot, int timeout, ICardListener cardListener) throws RemoteException {

        }

        @Override
        public void openFelica(int slot, int timeout, int systypecode, int xtime, IFelicaListener listener) throws RemoteException {

        }

        @Override
        public Bundle checkCardPresence(int slot) throws RemoteException {
            // Returns null, which a caller must treat the same way as a null presence result from
            // the service.
            return null;
        }

        @Override
        public void openMemoryCard(int slot, int mode, IMemCardListener listen) throws RemoteException {

        }

        @Override
        public int felicaSendCmd(byte[] sApduCommand, int cmdLen, byte[] sApduRet, int[] retLen) throws RemoteException {
            return 0;
        }

        @Override
        public int readMagCardAfterRfFail(IMagCardResponse track) throws RemoteException {
            return 0;
        }

        @Override
        public void openCardA(int slot, int timeout, ICardListener listener) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returns no binder, so this object cannot be handed to another process or registered
            // with Binder.
            return null;
        }
    }

    /**
     * 抽象Stub
     */
    abstract class Stub extends Binder implements ICardReader {

        /**
         * 接口描述符
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.ICardReader";

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface finds it
         * when a same-process caller runs asInterface; without this step local callers would get a
         * Proxy and pay for parceling.
         */
        public Stub() {
            // 将本地实现与描述符关联
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 这个方法很重要。在用bindService连接上服务后，可以用这个方法将服务器端返回的obj对象强制转型为本接口类型。
         * 如果是在同一进程，就返回服务本身；如果不同一进程，就返回一个代理类
         */
        public static ICardReader asInterface(IBinder obj) {
            // A null binder, for example before a service connection exists, yields null rather
            // than a Proxy wrapping nothing.
            if (obj == null) {
                return null;
            }
            // 这个方法在同一进程中返回本地实例，不同进程返回代理原型
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local match is returned as-is, so its methods run directly on the caller's thread
            // and array arguments are shared by reference instead of copied.
            if (iin != null && iin instanceof ICardReader) {
                return (ICardReader) iin;
            }
            // For a remote binder a new Proxy is built on each call; the Proxy holds no state
            // besides the binder, so separate instances behave the same.
            return new Proxy(obj);
        }

        /**
         * 返回本Binder对象
         */
        @Override
        public IBinder asBinder() {
            // On the service side the Stub is its own binder; Proxy.asBinder returns the remote
            // binder instead.
            return this;
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, from +0 for openPsamCard up
         * to +12 for openCardA. Proxy and onTransact must both use identical values, so the
         * numbering cannot change on only one side of the link.
         */
        public static final int TRANSACTION_openPsamCard = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_sendApdu = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_sendMultiApdu = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_powerOff = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_cancelOperation = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_openEmvCard = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_openCard = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_openFelica = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_checkCardPresence = (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_openMemoryCard = (IBinder.FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_felicaSendCmd = (IBinder.FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_readMagCardAfterRfFail = (IBinder.FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_openCardA = (IBinder.FIRST_CALL_TRANSACTION + 12);

        /**
         * 这个方法运行在服务器端的Binder线程池中，当客户端发起跨进程请求时，远程请求会交由系统底层处理，进而会调用到服务端的onTransact()方法
         * 在服务端根据code做出相应的业务处理之后（也可能不做处理），就将返回值写入reply中，如果返回false，客户端请求会失败
         * data参数是从客户端传来的参数，reply用来存放返回参数  flags：  0代表双向RPC，1代表单向RPC
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Runs on a Binder thread of the service process. Each case reads the arguments in
            // exactly the order the matching Proxy method wrote them, so any change to one side
            // needs the same change on the other.
            switch (code) {
                // Answers the framework's descriptor query. It writes the descriptor string and,
                // unlike the other cases, does not check a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_openPsamCard: {
                    // Throws SecurityException if the first token in data is not DESCRIPTOR, which
                    // rejects parcels written for a different interface before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1_buf_len;
                    // Only the caller's buffer length arrives, not its contents; -1 stands for a
                    // null array. For example, a 256-byte caller buffer becomes a new zero-filled
                    // byte[256] here.
                    _arg1_buf_len = data.readInt();
                    byte[] _arg1_buf;
                    if (_arg1_buf_len < 0) {
                        _arg1_buf = null;
                    } else {
                        _arg1_buf = new byte[_arg1_buf_len];
                    }
                    int _arg2_len_len;
                    _arg2_len_len = data.readInt();
                    int[] _arg2_len;
                    if (_arg2_len_len < 0) {
                        _arg2_len = null;
                    } else {
                        _arg2_len = new int[_arg2_len_len];
                    }
                    // The implementation fills the freshly allocated arrays; whatever it writes
                    // into them is what the client receives.
                    int _result = this.openPsamCard(_arg0, _arg1_buf, _arg2_len);
                    // This status header must come first because Proxy calls readException before
                    // reading the result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Written in the order result, buffer, length array, which is the order
                    // Proxy.openPsamCard reads them. The arrays keep the length the client sent,
                    // so the client's copy-back into its own arrays sees matching sizes.
                    reply.writeByteArray(_arg1_buf);
                    reply.writeIntArray(_arg2_len);
                    return true;
                }
                case TRANSACTION_sendApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte[] _arg1_pCmdApdu;
                    // Unlike the response buffer, the command APDU travels with its full contents
                    // and may arrive as null if the client wrote null.
                    _arg1_pCmdApdu = data.createByteArray();
                    int _arg2_cmd_len;
                    // The command length is passed through unchanged and is not checked here
                    // against the command array's real size.
                    _arg2_cmd_len = data.readInt();
                    int _arg3_rspApdu_len;
                    // The response buffer is rebuilt from its length alone, in the same way as in
                    // openPsamCard.
                    _arg3_rspApdu_len = data.readInt();
                    byte[] _arg3_rspApdu;
                    if (_arg3_rspApdu_len < 0) {
                        _arg3_rspApdu = null;
                    } else {
                        _arg3_rspApdu = new byte[_arg3_rspApdu_len];
                    }
                    int _arg4_len_len;
                    _arg4_len_len = data.readInt();
                    int[] _arg4_len;
                    if (_arg4_len_len < 0) {
                        _arg4_len = null;
                    } else {
                        _arg4_len = new int[_arg4_len_len];
                    }
                    int _arg5;
                    _arg5 = data.readInt();
                    // The last int read is the timeout, because Proxy.sendApdu writes it after
                    // both buffer lengths.
                    int _result = this.sendApdu(_arg0, _arg1_pCmdApdu, _arg2_cmd_len, _arg3_rspApdu, _arg4_len, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The response bytes and the length array go back in the order Proxy.sendApdu
                    // reads them.
                    reply.writeByteArray(_arg3_rspApdu);
                    reply.writeIntArray(_arg4_len);
                    return true;
                }
                case TRANSACTION_sendMultiApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    List<String> _arg1;
                    // Yields null if the client sent a null list, since writeStringList encodes
                    // null as length -1.
                    _arg1 = data.createStringArrayList();
                    List<Bundle> _arg2;
                    // The response list always starts empty here; only the bundles the
                    // implementation appends reach the client.
                    _arg2 = new ArrayList<>();
                    int _result = this.sendMultiApdu(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Sends the element count followed by each bundle; the Proxy rebuilds the
                    // client's list from this data.
                    reply.writeTypedList(_arg2);
                    return true;
                }
                case TRANSACTION_powerOff: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _result = this.powerOff(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_cancelOperation: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.cancelOperation();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_openEmvCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    IEmvCardListener _arg2;
                    // asInterface turns the client's binder into a listener proxy, or returns null
                    // if the client passed no listener.
                    _arg2 = com.jaltedex.service.aidl.cardreader.IEmvCardListener.Stub.asInterface(data.readStrongBinder());
                    this.openEmvCard(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // Only the exception status is returned; the call does not wait for a card.
                    return true;
                }
                case TRANSACTION_openCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    ICardListener _arg2;
                    _arg2 = com.jaltedex.service.aidl.cardreader.ICardListener.Stub.asInterface(data.readStrongBinder());
                    this.openCard(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openFelica: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    // The four ints are read in the order Proxy.openFelica writes them and passed
                    // on by position.
                    _arg3 = data.readInt();
                    IFelicaListener _arg4;
                    _arg4 = com.jaltedex.service.aidl.cardreader.IFelicaListener.Stub.asInterface(data.readStrongBinder());
                    this.openFelica(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkCardPresence: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    Bundle _result = this.checkCardPresence(_arg0);
                    reply.writeNoException();
                    // A leading flag marks whether a bundle follows: 1 means a bundle, 0 means
                    // null. Proxy.checkCardPresence reads this flag before deciding to build a
                    // Bundle.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_openMemoryCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    IMemCardListener _arg2;
                    _arg2 = com.jaltedex.service.aidl.cardreader.IMemCardListener.Stub.asInterface(data.readStrongBinder());
                    this.openMemoryCard(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_felicaSendCmd: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0_sApduCommand;
                    _arg0_sApduCommand = data.createByteArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2_sApduRet_len;
                    _arg2_sApduRet_len = data.readInt();
                    byte[] _arg2_sApduRet;
                    if (_arg2_sApduRet_len < 0) {
                        _arg2_sApduRet = null;
                    } else {
                        _arg2_sApduRet = new byte[_arg2_sApduRet_len];
                    }
                    int _arg3_retLen_len;
                    _arg3_retLen_len = data.readInt();
                    int[] _arg3_retLen;
                    if (_arg3_retLen_len < 0) {
                        _arg3_retLen = null;
                    } else {
                        _arg3_retLen = new int[_arg3_retLen_len];
                    }
                    int _result = this.felicaSendCmd(_arg0_sApduCommand, _arg1, _arg2_sApduRet, _arg3_retLen);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg2_sApduRet);
                    reply.writeIntArray(_arg3_retLen);
                    return true;
                }
                case TRANSACTION_readMagCardAfterRfFail: {
                    data.enforceInterface(DESCRIPTOR);
                    IMagCardResponse _arg0;
                    // No track data comes from the client; the implementation always receives a
                    // new, empty response object to fill.
                    _arg0 = new IMagCardResponse();
                    int _result = this.readMagCardAfterRfFail(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The flag is always 1 here, so the client always reads the filled object back
                    // into its own track argument.
                    reply.writeInt(1);
                    _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_openCardA: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    ICardListener _arg2;
                    _arg2 = com.jaltedex.service.aidl.cardreader.ICardListener.Stub.asInterface(data.readStrongBinder());
                    this.openCardA(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed go to Binder.onTransact, which handles the framework's
                    // standard codes and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ICardReader {
            /**
             * The only instance state is this remote binder; all argument data lives in per-call
             * Parcels.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the constant without any remote call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends only the slot and the two array lengths. On success the caller's buf and len
             * are overwritten in place with the service's output, so both arrays must already have
             * the size the caller wants filled.
             */
            public int openPsamCard(int slot, byte[] buf, int[] len) throws RemoteException {
                // Both Parcels come from the framework pool and are returned to it in finally,
                // even when a RemoteException or a runtime exception escapes.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The token must be written first because enforceInterface on the service side
                    // checks it before reading anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    // -1 encodes a null array; the service then passes null to its implementation.
                    if (buf == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(buf.length);
                    }
                    if (len == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(len.length);
                    }
                    boolean _status;
                    // Flag 0 makes this a two-way call that blocks until the service has written
                    // its reply.
                    _status = mRemote.transact(Stub.TRANSACTION_openPsamCard, _data, _reply, 0);
                    // The fallback runs only when transact reports false and a default has been
                    // set. It receives the caller's original arrays, so it fills them directly.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().openPsamCard(slot, buf, len);
                    }
                    // Consumes the status header; if the service reported an exception, it is
                    // rethrown here and the result is never read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // Copies the returned bytes into the caller's existing array instead of
                    // allocating a new one.
                    _reply.readByteArray(buf);
                    _reply.readIntArray(len);
                } finally {
                    // The reply is recycled before the data parcel, and the early return through
                    // the fallback still passes through here.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes the slot, the full command bytes, the command length, the lengths of both
             * output arrays and the timeout, in that order. The response bytes and the length
             * array are then copied back into sApduRet and len.
             */
            public int sendApdu(int cardSlot, byte[] sCmdApdu, int cmd_len, byte[] sApduRet, int[] len, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The starting value is always replaced on a normal return: either the fallback's
                // value is returned directly, or the reply supplies the result.
                int _result = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardSlot);
                    _data.writeByteArray(sCmdApdu);
                    _data.writeInt(cmd_len);
                    if (sApduRet == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(sApduRet.length);
                    }
                    if (len == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(len.length);
                    }
                    _data.writeInt(timeout);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendApdu, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendApdu(cardSlot, sCmdApdu, cmd_len, sApduRet, len, timeout);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(sApduRet);
                    _reply.readIntArray(len);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * responseList is filled in place: readTypedList overwrites existing entries and adds
             * or removes entries to match the count sent. For example, a list holding 5 old
             * bundles ends up holding exactly 2 if the service returned 2.
             */
            public int sendMultiApdu(int slotId, List<String> apduList, List<Bundle> responseList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slotId);
                    // A null apduList is sent as length -1 and arrives at the service as a null
                    // list.
                    _data.writeStringList(apduList);
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_sendMultiApdu, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendMultiApdu(slotId, apduList, responseList);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    // Bundle.CREATOR rebuilds each returned bundle.
                    _reply.readTypedList(responseList, Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int powerOff(int slot) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_powerOff, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().powerOff(slot);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int cancelOperation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_cancelOperation, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cancelOperation();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void openEmvCard(int transCardType, int timeout, IEmvCardListener cardListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(transCardType);
                    _data.writeInt(timeout);
                    // A listener crosses the link as its binder; null is written as a null binder,
                    // and the service then passes a null listener on.
                    _data.writeStrongBinder(((cardListener != null) ? cardListener.asBinder() : null));
                    // The call blocks until the service method returns, not until a card is found.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openEmvCard, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openEmvCard(transCardType, timeout, cardListener);
                        return;
                    }
                    // No result is read; only an exception from the service side can come back.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void openCard(int cardSlot, int timeout, ICardListener cardListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardSlot);
                    _data.writeInt(timeout);
                    _data.writeStrongBinder(((cardListener != null) ? cardListener.asBinder() : null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openCard, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openCard(cardSlot, timeout, cardListener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void openFelica(int slot, int xtime, int systypecode, int time, IFelicaListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    // Ints are written in parameter order: slot, then the three following ints,
                    // which the service reads back by position.
                    _data.writeInt(xtime);
                    _data.writeInt(systypecode);
                    _data.writeInt(time);
                    _data.writeStrongBinder(((listener != null) ? listener.asBinder() : null));
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_openFelica, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openFelica(slot, xtime, systypecode, time, listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle checkCardPresence(int slot) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_checkCardPresence, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkCardPresence(slot);
                    }
                    _reply.readException();
                    // A zero flag means the service returned null, so no Bundle is read from the
                    // reply.
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void openMemoryCard(int cardSlot, int timeout, IMemCardListener listen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardSlot);
                    _data.writeInt(timeout);
                    _data.writeStrongBinder(((listen != null) ? listen.asBinder() : null));
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_openMemoryCard, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openMemoryCard(cardSlot, timeout, listen);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int felicaSendCmd(byte[] pCmdApdu, int cmd_len, byte[] sApduRet, int[] len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The command travels with its full contents, while the response buffer
                    // travels as its length only.
                    _data.writeByteArray(pCmdApdu);
                    _data.writeInt(cmd_len);
                    // Same -1 encoding for a null output array as in sendApdu; both output arrays
                    // are copied back in place after the call.
                    if (sApduRet == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(sApduRet.length);
                    }
                    if (len == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(len.length);
                    }
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_felicaSendCmd, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().felicaSendCmd(pCmdApdu, cmd_len, sApduRet, len);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(sApduRet);
                    _reply.readIntArray(len);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Nothing from track is sent; its fields are refilled from the reply through
             * readFromParcel, so the caller must pass an existing object rather than null.
             */
            public int readMagCardAfterRfFail(IMagCardResponse track) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    // The request carries only the interface token.
                    _status = mRemote.transact(Stub.TRANSACTION_readMagCardAfterRfFail, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readMagCardAfterRfFail(track);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    // Reads the presence flag that the service side always sets to 1, so track is
                    // filled on every successful call.
                    if ((0 != _reply.readInt())) {
                        track.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void openCardA(int cardSlot, int timeout, ICardListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cardSlot);
                    _data.writeInt(timeout);
                    _data.writeStrongBinder(((listener != null) ? listener.asBinder() : null));
                    boolean _status;
                    _status = mRemote.transact(Stub.TRANSACTION_openCardA, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openCardA(cardSlot, timeout, listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and set only through setDefaultImpl; while it
             * is null, a false transaction status falls through to reading the reply.
             */
            public static ICardReader sDefaultImpl;
        }

        /**
         * Allows a single fallback per process. The first non-null value is stored and true is
         * returned; any later call throws IllegalStateException, even one with null. A null
         * argument before any value is set returns false and changes nothing, so it can be
         * repeated.
         */
        public static boolean setDefaultImpl(ICardReader defaultImpl) {
            if (ICardReader.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (defaultImpl != null) {
                ICardReader.Stub.Proxy.sDefaultImpl = defaultImpl;
                return true;
            }
            return false;
        }

        /**
         * Returns the stored fallback, or null if setDefaultImpl has not yet stored one.
         */
        public static ICardReader getDefaultImpl() {
            return ICardReader.Stub.Proxy.sDefaultImpl;
        }
    }
}
