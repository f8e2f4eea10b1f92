/*
 * Keeps one process-wide manager created by init, which binds four services and counts the
 * bindings Android accepted. Each Connection stores its binder as the matching typed interface,
 * decrements the count on connect and increments it on loss, all under the manager's monitor. The
 * callback is fired outside that lock. Getters read the service fields under the same lock and
 * return null for a service not yet connected or lost. getInstance returns null until init runs.
 */
package com.selravel.transireservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import br.com.brariren.ConnectCallback;

import com.calmeza.pos.sdk.printer.POIPrinterManager;
import com.printer.printerservice.IPrinterService;

/**
 * Binds the terminal's services (printer, network, comm, phone) and tells the ConnectCallback
 * once every accepted binding is connected, or as soon as one is lost. Also keeps the length of
 * the last print job and the current text size for the Printer.
 */
public final class SelravelServiceManager {
    private static final String TAG = "SelravelServiceManager";
    public static final String PACKAGE = "com.selravel.transireservice";
    public static final String PRINTER_PACKAGE = "com.printer.printerservice";
    public static final String ACTION_PRINTER = PRINTER_PACKAGE + ".IPrinterService";
    public static final String ACTION_NETWORK = PACKAGE + ".INetworkService";
    public static final String ACTION_COMM = PACKAGE + ".ICommService";
    public static final String ACTION_PHONE = PACKAGE + ".IPhonemanagerService";

    /**
     * Public mutable statics outside the binding logic. TextSize starts at 24, matching the
     * default textSize of PrinterAttributes.
     */
    public static double currentPrintLength = 0;
    public static int TextSize = 24;

    private static SelravelServiceManager sInstance;

    private final Context mContext;
    private final ConnectCallback mCallback;
    /**
     * Counts accepted bindings not yet connected. With 4 accepted it starts at 4; three
     * connections leave 1, and the fourth brings it to 0 and fires onConnectSDK.
     */
    private int mPending;
    private boolean mConnected;
    private IPrinterService mPrinterService;
    private INetworkService mNetworkService;
    private ICommService mCommService;
    private IPhonemanagerService mPhonemanagerService;
    private POIPrinterManager mPOIPrinterManager;

    private SelravelServiceManager(Context context, ConnectCallback callback) {
        // Prefers the application context so the bindings are not tied to an activity's lifetime,
        // and falls back to the given context when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCallback = callback;
        mPOIPrinterManager = new POIPrinterManager(mContext);
    }

    public static synchronized void init(Context context, ConnectCallback callback) {
        sInstance = new SelravelServiceManager(context, callback);
        sInstance.bindAll();
    }

    public static synchronized SelravelServiceManager getInstance() {
        return sInstance;
    }

    private void bindAll() {
        String[][] services = {{PRINTER_PACKAGE, ACTION_PRINTER}, {PACKAGE, ACTION_NETWORK},
                {PACKAGE, ACTION_COMM}, {PACKAGE, ACTION_PHONE}};
        // Counting under the monitor keeps a Connection callback, which locks the same object,
        // from decrementing mPending before every accepted binding is counted.
        synchronized (this) {
            for (String[] service : services) {
                Intent intent = new Intent(service[1]).setPackage(service[0]);
                // A false return leaves that binding out of the count. The manager can then still
                // report connected, while that service's getter returns null.
                if (mContext.bindService(intent, new Connection(service[1]), Context.BIND_AUTO_CREATE)) {
                    mPending++;
                } else {
                    Log.w(TAG, "no service for " + service[1]);
                }
            }
            if (mPending > 0) {
                return;
            }
        }
        // Nothing to wait for: the terminal's services are not installed.
        if (mCallback != null) {
            // With no binding accepted, no Connection will ever fire, so this is the caller's only
            // answer.
            mCallback.onDisconnectSDK(TAG);
        }
    }

    private final class Connection implements ServiceConnection {
        private final String action;

        Connection(String action) {
            this.action = action;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            boolean allConnected;
            synchronized (SelravelServiceManager.this) {
                switch (action) {
                    case ACTION_PRINTER: mPrinterService = IPrinterService.Stub.asInterface(binder); break;
                    case ACTION_NETWORK: mNetworkService = INetworkService.Stub.asInterface(binder); break;
                    case ACTION_COMM: mCommService = ICommService.Stub.asInterface(binder); break;
                    // The default covers the phone action, the only one of the four not matched
                    // above.
                    default: mPhonemanagerService = IPhonemanagerService.Stub.asInterface(binder); break;
                }
                allConnected = --mPending == 0;
                mConnected = allConnected;
            }
            // Called after the lock is released, so the callback's work does not hold the
            // manager's monitor.
            if (allConnected && mCallback != null) {
                mCallback.onConnectSDK(TAG);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (SelravelServiceManager.this) {
                switch (action) {
                    case ACTION_PRINTER: mPrinterService = null; break;
                    case ACTION_NETWORK: mNetworkService = null; break;
                    case ACTION_COMM: mCommService = null; break;
                    default: mPhonemanagerService = null; break;
                }
                // Counting the lost binding back lets a later reconnect bring mPending to 0 and
                // repeat onConnectSDK: losing the printer gives 1, and its return gives 0.
                mPending++;
                mConnected = false;
            }
            if (mCallback != null) {
                mCallback.onDisconnectSDK(TAG);
            }
        }
    }

    public synchronized boolean isServiceConnected() {
        return mConnected;
    }

    public synchronized IPrinterService getPrinterService() {
        return mPrinterService;
    }

    public synchronized INetworkService getNetworkService() {
        return mNetworkService;
    }

    public synchronized ICommService getCommService() {
        return mCommService;
    }

    public synchronized IPhonemanagerService getPhonemanagerService() {
        return mPhonemanagerService;
    }

    public synchronized POIPrinterManager getPOIPrinterService() {
        return mPOIPrinterManager;
    }

    /**
     * Called when a POS SDK job ends: the next job starts on a fresh manager.
     */
    public synchronized void setPOIPrinterService() {
        // Replaces the manager for the next job. A caller still holding the earlier one from
        // getPOIPrinterService keeps using that object.
        mPOIPrinterManager = new POIPrinterManager(mContext);
    }
}
