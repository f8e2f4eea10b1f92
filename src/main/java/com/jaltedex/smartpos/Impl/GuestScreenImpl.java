/*
 * Implements the GuestScreen interface by forwarding each call to a remote guest-screen service
 * over Android binder. Each method gets the service manager from JalteDexSdk, wraps its
 * guest-screen binder and returns the service's int result code unchanged. The binder is looked up
 * again on every call, and the only state is the singleton.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.guestscreen.IGuestScreen;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.guestscreen.GuestScreen;

public class GuestScreenImpl implements GuestScreen {

    /**
     * Lazily created by getInstance, which is the only way to obtain it.
     */
    private volatile static GuestScreenImpl instance;

    private GuestScreenImpl() {
    }

    public static GuestScreen getInstance() {
        // The check and the creation run under the class lock, so concurrent first calls still
        // produce a single instance, but every call takes the lock.
        synchronized (GuestScreenImpl.class) {
            if (instance == null) {
                instance = new GuestScreenImpl();
            }
            return instance;
        }
    }

    @Override
    public int open() {
        try {
            IServiceManager manager = JalteDexSdk.getServiceManager();
            if (manager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // An AIDL Stub.asInterface yields null when given a null binder, and the next line
            // reports that case.
            IGuestScreen iGuestScreen = IGuestScreen.Stub.asInterface(manager.getGuestScreen());
            if (iGuestScreen == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            int code = iGuestScreen.open();
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int close() {
        try {
            IServiceManager manager = JalteDexSdk.getServiceManager();
            if (manager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IGuestScreen iGuestScreen = IGuestScreen.Stub.asInterface(manager.getGuestScreen());
            if (iGuestScreen == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            int code = iGuestScreen.close();
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int setDefaultText(String text) {
        try {
            IServiceManager manager = JalteDexSdk.getServiceManager();
            if (manager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IGuestScreen iGuestScreen = IGuestScreen.Stub.asInterface(manager.getGuestScreen());
            if (iGuestScreen == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            int code = iGuestScreen.setDefaultText(text);
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int displayText(String text) {
        try {
            IServiceManager manager = JalteDexSdk.getServiceManager();
            if (manager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IGuestScreen iGuestScreen = IGuestScreen.Stub.asInterface(manager.getGuestScreen());
            if (iGuestScreen == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            int code = iGuestScreen.displayText(text);
            return code;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
