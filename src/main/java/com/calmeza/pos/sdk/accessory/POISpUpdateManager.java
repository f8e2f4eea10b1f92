/*
 * Provides SP firmware updates through a system binder service. The configuration setters and
 * updateSpFirmware pass their arguments straight to the remote service. Progress, success and
 * error events come back through one binder callback object, which runs on binder threads and only
 * posts messages to a Handler. The Handler then hands each event to every registered EventListener
 * on its looper thread. The listener list is shared state, guarded by locking on the list itself,
 * and its size decides when the callback object is registered with the service or unregistered
 * from it.
 */
package com.calmeza.pos.sdk.accessory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.calmeza.pos.sdk.PosConstants;
import com.calmeza.pos.sdk.PosLog;
import com.calmeza.pos.sdk.servicemanager.POIServiceManager;

import java.util.ArrayList;

public class POISpUpdateManager {

    private static final String TAG = "POISpUpdateManager";

    private static final boolean DEBUG = PosConstants.DEBUG;

    /**
     * Created eagerly when the class loads, so the constructor's looper lookup happens on
     * whichever thread first touches this class; every caller shares this one instance.
     */
    private static POISpUpdateManager mInstance = new POISpUpdateManager();

    /**
     * Carries binder callbacks over to the listeners; it is null only when the constructor found
     * no looper at all, and then every callback is dropped.
     */
    private EventHandler mEventHandler;

    /**
     * The single binder callback given to the service; the same object is passed to both
     * registerListener and unregisterListener on the service, so the two calls refer to one
     * registration.
     */
    private PosSPUpdateListener mSPUpdateListener;
    /**
     * Guarded by synchronizing on the list itself; its size decides when the binder callback is
     * registered with the service or unregistered.
     */
    private ArrayList<EventListener> mListeners = new ArrayList<EventListener>();

    /**
     * The what codes read by EventHandler; each binder callback method posts exactly one of them.
     */
    private static final int UPDATE_MSG_ONSUCCESS = 1;
    private static final int UPDATE_MSG_ONERROR = 2;
    private static final int UPDATE_MSG_ONPROGRESS_UPDATE = 3;

    /**
     * Prefers the looper of the thread running the class initializer, so events arrive on that
     * thread, and falls back to the main looper.
     */
    private POISpUpdateManager() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mSPUpdateListener = new PosSPUpdateListener();
    }

    public static POISpUpdateManager getDefault() {
        return mInstance;
    }

    /**
     * Looks up the binder by name on every call instead of caching it; if the lookup yields null,
     * asInterface returns null and the caller's method call on it throws NullPointerException,
     * which is not caught here.
     */
    private IPosSPUpdate getService() {
        return IPosSPUpdate.Stub.asInterface(ServiceManager.getService("com.pos.service.spupdate"));
    }

    public interface EventListener {
        /**
         * 成功回调
         */

        void onSuccess(POISpUpdateManager spUpdateManager, int typeId, int result);

        /**
         * 错误回调
         */

        void onError(POISpUpdateManager spUpdateManager, int errCode, int errTypeId);

        /**
         * 执行过程信息回调
         */

        void onProgressUpdate(POISpUpdateManager spUpdateManager, String progress);
    }

    /**
     * Like the three methods after it, passes the value on unchanged and prints and swallows
     * RemoteException, so the caller gets no sign of failure; the meaning of the int values
     * belongs to the service.
     */
    public void setUpdateMode(int mode) {
        try {
            getService().setUpdateMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setNeedToVerify(int isVerify) {
        try {
            getService().setNeedToVerify(isVerify);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setReboot(int isReboot) {
        try {
            getService().setReboot(isReboot);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing, so any outcome can only reach callers through the registered EventListener
     * callbacks.
     */
    public void updateSpFirmware(String filePath) {
        try {
            getService().updateSpFirmware(filePath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null and duplicate listeners are ignored. When POIServiceManager reports no multi-user
     * callback support, the list is cleared first so only the newest listener is kept. Whenever
     * the list then holds exactly one entry, the binder callback is registered with the service.
     * For example, a first add, and a replacing add in single-listener mode, both reach size 1 and
     * both register.
     */
    public void registerListener(EventListener listener) {
        synchronized (mListeners) {
            if (DEBUG)
                PosLog.d(TAG, "registerListener listener= " + listener);
            if (null != listener && !mListeners.contains(listener)) {
                if (!POIServiceManager.getDefault().isSupportMultiUsersCallback()) {
                    mListeners.clear();
                }
                mListeners.add(listener);
                if (mListeners.size() == 1) {
                    try {
                        getService().registerListener(mSPUpdateListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Removes the listener if it is present and unregisters the binder callback whenever the list
     * ends up empty, including when the list was already empty.
     */
    public void unregisterListener(EventListener listener) {
        if (DEBUG)
            PosLog.d(TAG, "unregisterListener listener= " + listener);
        synchronized (mListeners) {
            mListeners.remove(listener);
            if (mListeners.size() == 0) {
                try {
                    getService().unregisterListener(mSPUpdateListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on binder threads, so it never calls listeners directly; it only posts messages, which
     * keeps listener code on the handler's looper thread.
     */
    private class PosSPUpdateListener extends IPosSPUpdateListener.Stub {
    
        @Override
        public void onError(int errCode, int typeId) {
            if (mEventHandler != null) {
    
                // errCode goes into arg1 and typeId into arg2, matching the argument order
                // handleMessage passes to EventListener.onError.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONERROR,
                        errCode, typeId));
            }
        }
    
        @Override
        public void onProgressUpdate(String progress) throws RemoteException {
            if (mEventHandler != null) {
                // The progress text travels in obj because arg1 and arg2 only carry ints.
                Message msg = new Message();
                msg.what = UPDATE_MSG_ONPROGRESS_UPDATE;
                msg.obj = progress;
                mEventHandler.sendMessage(msg);
            }
        }
    
        @Override
        public void onSuccess(int typeId, int result) throws RemoteException {
            if (mEventHandler != null) {
                // typeId goes into arg1 and result into arg2; for example, typeId 2 with result 0
                // reaches onSuccess(manager, 2, 0).
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONSUCCESS,
                        typeId, result));
            }
        }
    }


    private class EventHandler extends Handler {
        private POISpUpdateManager mAccessoryManager;

        public EventHandler(POISpUpdateManager man, Looper looper) {
            super(looper);
            mAccessoryManager = man;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MSG_ONSUCCESS: {
                    synchronized (mListeners) {
                        // Loops over a copy so a listener can register or unregister from inside
                        // its callback without a ConcurrentModificationException; the lock is
                        // reentrant, so such calls on this thread do not block.
                        for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG)
                                    PosLog.d(TAG, "onInfo listener= " + listener + ", msg.arg1= " + msg.arg1
                                            + ", msg.arg2=" + msg.arg2);
                                listener.onSuccess(mAccessoryManager, msg.arg1, msg.arg2);
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onInfo failed", e);
                            }
                        }
                    }
                    break;
                }

                case UPDATE_MSG_ONERROR: {
                    synchronized (mListeners) {
                        for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG)
                                    PosLog.d(TAG, "onError listener= " + listener + ", msg.arg1= " + msg.arg1
                                            + ", msg.arg2=" + msg.arg2);
                                listener.onError(mAccessoryManager, msg.arg1, msg.arg2);
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onError failed", e);
                            }
                        }
                    }
                    break;
                }

                case UPDATE_MSG_ONPROGRESS_UPDATE: {
                    synchronized (mListeners) {
                        for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
                            try {
                                if (DEBUG)
                                    PosLog.d(TAG, "onTransmitRawCmdRet listener= " + listener);
                                // Only onProgressUpdate posts this code, and it always puts a
                                // String in obj.
                                listener.onProgressUpdate(mAccessoryManager, (String) (msg.obj));
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onTransmitRawCmdRet failed", e);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
