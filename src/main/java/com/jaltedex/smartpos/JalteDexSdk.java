/*
 * Connects the app to the POS service and hands out the device-feature objects. initPosSdk stores
 * the application context and the listener, resolves the service action to exactly one installed
 * service and binds to it. The connection callback stores the IServiceManager proxy, registers a
 * client token Binder and reports success or failure. The proxy lives in a static volatile field
 * shared by all callers, and it is cleared and rebound whenever the service disconnects.
 * getServiceManager returns the current proxy and starts a rebind when none is held.
 */
package com.jaltedex.smartpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.Impl.CardReaderImpl;
import com.jaltedex.smartpos.Impl.DeviceImpl;
import com.jaltedex.smartpos.Impl.GuestScreenImpl;
import com.jaltedex.smartpos.Impl.InsiderImpl;
import com.jaltedex.smartpos.Impl.KeyManagerImpl;
import com.jaltedex.smartpos.Impl.PinpadImpl;
import com.jaltedex.smartpos.Impl.PrinterImpl;
import com.jaltedex.smartpos.Impl.RKIManagerImpl;
import com.jaltedex.smartpos.Impl.TransProcessImpl;
import com.jaltedex.smartpos.cardreader.CardReader;
import com.jaltedex.smartpos.device.Device;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.guestscreen.GuestScreen;
import com.jaltedex.smartpos.insider.Insider;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.pinpad.Pinpad;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.rki.RKIManager;
import com.jaltedex.smartpos.calmeza.deviceinfo.SPIDeviceInfo;
import com.jaltedex.smartpos.calmeza.deviceinfo.impl.SPIDeviceInfoImpl;
import com.jaltedex.smartpos.calmeza.icc.Impl.SPIIccImpl;
import com.jaltedex.smartpos.calmeza.icc.SPIIcc;
import com.jaltedex.smartpos.calmeza.mag.SPIMag;
import com.jaltedex.smartpos.calmeza.mag.impl.SPIMagImpl;
import com.jaltedex.smartpos.calmeza.ped.SPIPed;
import com.jaltedex.smartpos.calmeza.ped.impl.SPIPedImpl;
import com.jaltedex.smartpos.calmeza.picc.SPIPicc;
import com.jaltedex.smartpos.calmeza.picc.impl.SPIPiccImpl;
import com.jaltedex.smartpos.transaction.TransProcess;

import java.util.List;

public class JalteDexSdk {
    /**
     * Kept statically, so every later connection, including rebinds after a disconnect, reports to
     * the same listener.
     */
    private static InitPosSdkListener initPosSdkListener;
    private static Context context = null;
    /**
     * Volatile because the connection callbacks write it and any thread calling getServiceManager
     * reads it.
     */
    private static volatile IServiceManager iServiceManager;
    private static final String USDK_SERVICE = "com.jaltedex.aidl.service";
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            iServiceManager = IServiceManager.Stub.asInterface(service);
            try {
                // A null proxy is reported as ERR_SDK_SERVICE_NOT_CONNECTED.
                if (iServiceManager == null) {
                    if (initPosSdkListener != null) {
                        initPosSdkListener.onInitPosFail(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                    }
                } else {
                    Binder clientToken = new Binder();
                    // Registration happens before the success callback, so a listener reacting to
                    // onInitPosSuccess finds the client already registered.
                    iServiceManager.register(null, clientToken);
                    if (initPosSdkListener != null) {
                        initPosSdkListener.onInitPosSuccess();
                    }
                }
            } catch (RemoteException e) {
                // If register throws, the stack trace is printed and the listener gets neither
                // callback, while iServiceManager stays set.
                e.printStackTrace();
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            Log.e("JalteDexSDK", "posserver is Disconnected!!!!!!!!!!!!!!");
            // Once the field is cleared, getServiceManager returns null and requests its own bind
            // until the service reconnects.
            iServiceManager = null;
            // When the rebind succeeds, onServiceConnected runs again: it registers a new token
            // and calls onInitPosSuccess again.
            bindPosServer();
        }
    };

    /**
     * Does nothing before initPosSdk has stored a context, or when the action does not resolve to
     * exactly one service; the listener is not told in either case.
     */
    private static void bindPosServer() {
        if (context == null) {
        } else {
            Intent intent = getExplicitIntent(context, new Intent(USDK_SERVICE));
            if (intent == null) {
                return;
            }
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not already
            // running.
            context.getApplicationContext().bindService(intent, serviceConnection, 1);
        }
    }

    /**
     * Returns an explicit copy of the intent only when exactly one service matches. Zero matches
     * or several matches both give null.
     */
    private static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo != null && resolveInfo.size() == 1) {
            ServiceInfo info = resolveInfo.get(0).serviceInfo;
            String packageName = info.packageName;
            String className = info.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        } else {
            return null;
        }
    }

    private JalteDexSdk() {
    }

    /**
     * The holder class is initialized on first access, so the single instance is created once, on
     * the first call.
     */
    public static JalteDexSdk getInstance() {
        return JalteDexSdkHolder.sInstance;
    }

    /**
     * Binding is asynchronous, so a call that triggers bindPosServer still returns null; the proxy
     * appears only after onServiceConnected runs. Each call made while the field is null issues
     * another bind request.
     */
    public static IServiceManager getServiceManager() {
        synchronized(JalteDexSdk.class) {
            if (iServiceManager == null) {
                bindPosServer();
            }

            return iServiceManager;
        }
    }

    public CardReader getCardReader() {
        return CardReaderImpl.getInstance();
    }

    public Device getDevice() {
        // Passes the stored application context, which is null until initPosSdk has set it.
        return DeviceImpl.getInstance(context);
    }

    public GuestScreen getGuestScreen() {
        return GuestScreenImpl.getInstance();
    }

    public Insider getInsider() {
        return InsiderImpl.getInstance();
    }

    public KeyManager getKeyManager() {
        return KeyManagerImpl.getInstance();
    }

    public Pinpad getPinpad() {
        return PinpadImpl.getInstance();
    }

    public Printer getPrinter() {
        return PrinterImpl.getInstance();
    }

    public RKIManager getRKIManager() {
        return RKIManagerImpl.getInstance();
    }

    public SPIDeviceInfo getSPIDeviceInfo() {
        return SPIDeviceInfoImpl.getInstance();
    }

    public SPIIcc getSPIIcc() {
        return SPIIccImpl.getInstance();
    }

    public SPIMag getSPIMag() {
        return SPIMagImpl.getInstance();
    }

    public SPIPed getSPIPed() {
        return SPIPedImpl.getInstance();
    }

    public SPIPicc getSPIPicc() {
        return SPIPiccImpl.getInstance();
    }

    public TransProcess getTransProcess() {
        return TransProcessImpl.getInstance();
    }

    public void initPosSdk(Context context1, InitPosSdkListener listener) {
        // Stores the application context when there is one, so the static field does not hold a
        // short-lived component; otherwise it falls back to the given context.
        context = (context1 == null || context1.getApplicationContext() == null)
                ? context1 : context1.getApplicationContext();
        initPosSdkListener = listener;
        // A null context and an unresolvable service action both report ERR_SDK_INVALID_PARAMETER.
        // Success is reported later from onServiceConnected, not here.
        if (context == null) {
            if (listener != null) {
                listener.onInitPosFail(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
            }

            return;
        }

        Intent intent = getExplicitIntent(context, new Intent(USDK_SERVICE));
        if (intent == null) {
            if (listener != null) {
                listener.onInitPosFail(JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER);
            }

            return;
        }

        // Binds with auto-create through the application context, as bindPosServer does; calling
        // initPosSdk again issues another bind with the same connection.
        context.getApplicationContext().bindService(intent, serviceConnection, 1);
    }

    public static final class JalteDexSdkHolder {
        private static JalteDexSdk sInstance = new JalteDexSdk();
    }
}
