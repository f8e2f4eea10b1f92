/*
 * Keeps one shared connection to a device system service and hands its remote interface and
 * sub-managers to callers. init starts an Android service bind using the application context. The
 * ServiceConnection stores the ICloudService proxy once connected and reports the outcome once to
 * a pending OnPlatformInitListener. A disconnect schedules a rebind five seconds later. The
 * manager getters and general-method calls all go through the stored proxy, and command codes are
 * offset by a per-model base read from system properties.
 */
package com.dorvovan.oaf.apiv3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.platform.OnPlatformInitListener;
import com.xgd.smartpos.manager.ICloudService;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppManager;
import com.xgd.smartpos.manager.system.INetwork;
import com.xgd.smartpos.manager.system.ISystemManager;
import com.xgd.smartpos.manager.system.ISystemUIOperate;

public class SystemServiceHelper {

    public static final int INVALID_PARAM = -1;
    public static final int RETURN_FAIL = -2;
    public static final int RETURN_SUCC = 0;
    public static final int RETURN_NOT_PERMIS = -13;

    /**
     * Computed once when the class loads, so both command constants stay fixed for the process;
     * for type "N5" the base is 10000000, giving CMD_SLEEPORWAKEUP 10200431 and CMD_RECHARGE_CAP
     * (10220316 * 10) + 1 = 102203161.
     */
    private static final int CMD_BASE = getCMDBASE();
    public static final int CMD_SLEEPORWAKEUP = 200431 + CMD_BASE;
    public static final int CMD_RECHARGE_CAP =((220316 + CMD_BASE) * 10 + 1);

    private static SystemServiceHelper sInstance;

    private Context mContext;

    /**
     * True from the start of a bind until that bind fails or the service disconnects; it does not
     * mean connected, which only a non-null mICloudService shows.
     */
    private boolean isBindingService;

    /**
     * Held only until notified, because callbackPlatformListener clears it after the first result.
     */
    private OnPlatformInitListener platformListener;

    /**
     * Numeric ids passed to getManager to choose which sub-manager binder the service returns.
     */
    private final static int APP_MANAGER = 1;
    private final static int SYSTEM_MANAGER = 2;
    private final static int SYSTEMUI_OPRERATE = 5;
    private final static int SYSTEMNETWORK_OPRERATE = 8;

    private ICloudService mICloudService;

    private SystemServiceHelper() {
        isBindingService = false;

    }

    /**
     * The class lock makes concurrent first calls create a single instance.
     */
    public static SystemServiceHelper getInstance() {
        synchronized (SystemServiceHelper.class) {
            if (sInstance == null) {
                sInstance = new SystemServiceHelper();
            }
        }
        return sInstance;
    }

    /**
     * Binds without a listener; setting isBindingService before binding makes a later
     * init(Context, listener) wait for the connection instead of starting its own bind.
     */
    public void init(Context context) {
        if (context == null) {
            LogUtils.debug("SystemServiceHelper init, context == null, return");
            return;
        }
        mContext = context.getApplicationContext();

        if (mContext == null) {
            return;
        }

        try {
            isBindingService = true;
            doBindService();
        } catch (Exception e) {
            LogUtils.error("SystemServiceHelper init error", e);
        }
    }

    /**
     * A null listener returns at once without binding. Otherwise there are three cases: already
     * connected reports success now, binding but not yet connected leaves the listener for
     * onServiceConnected, and not binding starts a bind.
     */
    public  void init(Context context, OnPlatformInitListener listener) {
        LogUtils.debug("SystemServiceHelper init, isBinding:{}", isBindingService);

        //listener
        if (listener == null) {
            LogUtils.debug("listener == null, return");
            return;
        }
        else
        {
            platformListener = listener;
        }


        if (isBindingService) {
            if(mICloudService != null)
            {
                callbackPlatformListener(RETURN_SUCC);
            }
            else
            {
                // The stored listener is notified from onServiceConnected, or from doBindService
                // if bindService fails.
                LogUtils.debug("wait for bind service successful");
                return ;
            }
        } else {
            //platformListener set done
            //context check
            if (context == null) {
                callbackPlatformListener(RETURN_FAIL);
                return;
            }
            // Like init(Context), the application context is kept, not the context as passed.
            mContext = context.getApplicationContext();
            try {
                isBindingService = true;
                doBindService();
            } catch (Exception e) {
                LogUtils.error("SystemServiceHelper init error", e);
                isBindingService = false;
                callbackPlatformListener(RETURN_FAIL);
            }
        }
    }

    /**
     * One-shot: clearing the field after the call means later connections, such as rebinds, do not
     * notify the same listener again.
     */
    private void callbackPlatformListener(int result) {
        if (platformListener != null) {
            platformListener.onPlatformInitResult(result);
            platformListener = null;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
            // Wraps the raw binder in the ICloudService proxy; the listener is notified only if an
            // init call is still waiting.
            public void onServiceConnected(ComponentName className, IBinder localBinder) {
                LogUtils.info("system service onServiceConnected : {}", className);
                mICloudService = ICloudService.Stub.asInterface(localBinder);
                if (null != platformListener) {
                    callbackPlatformListener(RETURN_SUCC);
                }
            }

            public void onServiceDisconnected(ComponentName className) {
                LogUtils.info("onServiceDisconnected -> {}",className);
                LogUtils.info("re-bind system service");
                // Cleared so that an init with a listener during the five-second gap starts a bind
                // itself.
                isBindingService = false;

                // Posted to the main looper so the rebind runs there after 5000 ms, whatever
                // thread delivered the disconnect.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            doBindService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);
            }
    };

    /**
     * Needs mContext set by init first. A false return from bindService resets the binding flag
     * and reports INVALID_PARAM to any waiting listener; success is reported later through
     * mConnection.
     */
    private void doBindService() {
        LogUtils.debug("start bind system service");

        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(
                "com.xgd.possystemservice",
                "com.xgd.smartpos.systemservice.SystemInterfaceService"));

        if (!mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)) {
            LogUtils.error("bind system service fail");
            isBindingService = false;
            callbackPlatformListener(SystemServiceHelper.INVALID_PARAM);
        }
    }

    public ICloudService getICloudService() {
        return mICloudService;
    }



    /**
     * Returns null both before the service connects, since getManager then yields a null binder,
     * and when the remote call throws.
     */
    public ISystemManager getSystemManager() {
        try {
            return ISystemManager.Stub.asInterface(getManager(SYSTEM_MANAGER));
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public IAppManager getAppManager() {
        try {
            return IAppManager.Stub.asInterface(getManager(APP_MANAGER));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ISystemUIOperate getSystemUIManager() {
        try {
            return ISystemUIOperate.Stub.asInterface(getManager(SYSTEMUI_OPRERATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public INetwork getNetworkManager() {
        try {
            return INetwork.Stub.asInterface(getManager(SYSTEMNETWORK_OPRERATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The service takes extra before oDatas, so the last two arrays are passed in swapped order.
     * Any exception, including the one thrown when no proxy is connected yet, gives -1, the same
     * value as INVALID_PARAM.
     */
    public int executeGeneralMethod(int cmd, byte[] iDatas, byte[] oDatas, byte[] extra) {
        try {
            int ret = mICloudService.generalMethod(cmd, iDatas, extra, oDatas);
            LogUtils.debug("generalMethod ret:{}", ret);
            return  ret;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Same argument order and -1 on failure as executeGeneralMethod, with the callback passed
     * through to the service.
     */
    public int executeGeneralMethodWithCallback(int cmd, byte[] iDatas, byte[] oDatas, byte[] extra, IGeneralCallback callback){

        try {
            int ret = mICloudService.generalMethodWithCallback(cmd,iDatas,extra,oDatas,callback);
            LogUtils.debug("generalMethodWithCallback ret:{}", ret);
            return  ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null instead of throwing when not connected; a RemoteException from the binder call
     * goes to the caller.
     */
    private IBinder getManager(int managerId) throws  RemoteException {
        if(mICloudService == null)
        {
            LogUtils.error("bind service not ready");
            return null;
        }
        return mICloudService.getManager(managerId);
    }

    /**
     * A positive ro.xgd.pss.basecmd wins. Otherwise the model comes from ro.xgd.type, falling back
     * to ro.product.model and then to the empty string. Only "N5s" is matched ignoring case, and
     * an unknown model gives 0, leaving command codes unoffset.
     */
    public static int getCMDBASE() {
        int cmdbase = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        if (cmdbase > 0) {
            return cmdbase;
        }

        String type = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        if ("N5s".equalsIgnoreCase(type) || "N6".equals(type)) {
            return 30000000;
        } else if ("N5".equals(type)) {
            return 10000000;
        } else if ("N86".equals(type)) {
            return 50000000;
        } else if ("N3".equals(type)) {
            return 20000000;
        } else if ("F900".equals(type)) {
            return 40000000;
        } else if("N5PRO".equals(type)) {
            return 60000000;
        }else if("UN20".equals(type)) {
            return 70000000;
        }else if("N82".equals(type) || "N6S".equals(type)) {
            return 80000000;
        }else {
            return 0;
        }
    }

}
