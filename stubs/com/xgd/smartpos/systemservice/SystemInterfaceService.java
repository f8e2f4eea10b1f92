/*
 * Stand-in for the XGD terminal's system service (package com.xgd.possystemservice, service
 * com.xgd.smartpos.systemservice.SystemInterfaceService; not on any registry). The launcher and the
 * tests register binder() for that component with Robolectric. It keeps the system state the SDK
 * changes (installed and removed apps, airplane mode, disabled keys and bars, clock, reboots, the
 * general commands received) and answers from it; a language it is given becomes the locale of the
 * app's configuration; app installs and uninstalls report to their observer before the call returns.
 */
package com.xgd.smartpos.systemservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

import com.xgd.smartpos.manager.ICloudService;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppDeleteObserver;
import com.xgd.smartpos.manager.app.IAppInstallObserver;
import com.xgd.smartpos.manager.app.IAppManager;
import com.xgd.smartpos.manager.system.INetwork;
import com.xgd.smartpos.manager.system.ISystemManager;
import com.xgd.smartpos.manager.system.ISystemUIOperate;
import com.xgd.smartpos.manager.system.ITeleListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A service component on Android extends android.app.Service and hands out its binder from onBind
 * when bound by an Intent. This stub is a plain class instead, and its binder is reached only
 * through binder().
 */
public class SystemInterfaceService {
    public static final String PACKAGE = "com.xgd.possystemservice";
    public static final String CLASS = "com.xgd.smartpos.systemservice.SystemInterfaceService";

    /** Install and uninstall codes of the service. */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_INVALID_URI = -3;
    public static final int DELETE_SUCCEEDED = 1;
    public static final int DELETE_FAILED_INTERNAL_ERROR = -1;

    /** Command ids of the general method, without the model's base and sub-command digit. */
    static final int TRAFFIC = 250100;
    static final int PRINTER_LINE = 240321;
    static final int WIFI = 240322;
    static final int LANGUAGE = 220316;
    static final int NAVIGATION_KEYS = 250814;

    private final Context context;
    public final Set<String> installed = new LinkedHashSet<>();
    public final Set<String> removed = new LinkedHashSet<>();
    public final List<String> commands = new ArrayList<>();
    public final Map<String, long[]> traffic = new HashMap<>();
    public final Map<String, Boolean> disabledKeys = new HashMap<>();
    /** The navigation keys' bits the last disable command turned off. */
    public int navigationKeysOff;
    public int reboots;
    public long clockMillis;
    public float printedMetres;

    private final ICloudService.Stub cloud = new ICloudService.Stub() {
        @Override
        public IBinder getManager(int managerId) {
            switch (managerId) {
                case 1:
                    return apps;
                case 2:
                    return system;
                case 5:
                    return ui;
                case 8:
                    return network;
                default:
                    return null;
            }
        }

        @Override
        public int generalMethod(int cmd, byte[] inData, byte[] outData, byte[] extra) {
            return general(cmd, inData, outData);
        }

        @Override
        public int generalMethodWithCallback(int cmd, byte[] inData, byte[] outData, byte[] extra,
                                             IGeneralCallback callback) throws RemoteException {
            int ret = general(cmd, inData, outData);
            callback.callbackMethod(outData == null ? new byte[0] : outData);
            return ret;
        }
    };

    private final IAppManager.Stub apps = new IAppManager.Stub() {
        @Override
        public void installApp(String apkPath, IAppInstallObserver observer, String installer) throws RemoteException {
            File apk = new File(apkPath);
            String name = apk.getName();
            int code;
            if (!apk.isFile()) {
                code = INSTALL_FAILED_INVALID_URI;
            } else if (!name.endsWith(".apk")) {
                code = INSTALL_FAILED_INVALID_APK;
            } else {
                name = name.substring(0, name.length() - 4);
                installed.add(name);
                removed.remove(name);
                code = INSTALL_SUCCEEDED;
            }
            observer.onInstallFinished(name, code, code == INSTALL_SUCCEEDED ? "Success" : "Failure");
        }

        @Override
        public void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException {
            int code = DELETE_FAILED_INTERNAL_ERROR;
            if (isInstalled(packageName)) {
                installed.remove(packageName);
                removed.add(packageName);
                code = DELETE_SUCCEEDED;
            }
            observer.onDeleteFinished(packageName, code, code == DELETE_SUCCEEDED ? "Success" : "Failure");
        }
    };

    private final ISystemManager.Stub system = new ISystemManager.Stub() {
        @Override
        public void updateSystem(String path, int type) {
        }

        @Override
        public int updateTms(String path) {
            return new File(path).isFile() ? 0 : -2;
        }

        @Override
        public boolean executeCmd(String cmd) {
            commands.add("cmd " + cmd);
            return true;
        }

        @Override
        public void reboot() {
            reboots++;
        }

        @Override
        public void SetUsbCdcEnable(boolean enable) {
        }

        @Override
        public void setAirPlaneModeOn(boolean on) {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
        }

        @Override
        public void setTeleListener(ITeleListener listener) {
        }

        @Override
        public void stopTeleListener() {
        }

        @Override
        public int switchDataNetwork(int slot) {
            return slot == 0 || slot == 1 ? 0 : -1;
        }

        /** time is yyyyMMddHHmmss. */
        @Override
        public boolean setSysTime(String time) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                format.setLenient(false);
                clockMillis = format.parse(time.substring(0, 14)).getTime();
                return true;
            } catch (ParseException e) {
                return false;
            }
        }

        @Override
        public void setAppEnabled(String packageName, int enable) {
            commands.add("enable " + packageName + " " + enable);
        }
    };

    private final ISystemUIOperate.Stub ui = new ISystemUIOperate.Stub() {
        @Override
        public boolean enableHome(boolean disable) {
            disabledKeys.put("home", disable);
            return true;
        }

        @Override
        public boolean enableRecv(boolean disable) {
            disabledKeys.put("recent", disable);
            return true;
        }

        @Override
        public boolean enablePowerKey(boolean disable) {
            disabledKeys.put("power", disable);
            return true;
        }

        @Override
        public boolean enableControlBar(boolean disable) {
            disabledKeys.put("controlBar", disable);
            return true;
        }
    };

    private final INetwork.Stub network = new INetwork.Stub() {
        @Override
        public void setDataEnabled(boolean enable) {
        }

        @Override
        public void setDataRoamingEnabled(boolean enable) {
        }
    };

    public SystemInterfaceService(Context context) {
        this.context = context;
    }

    public IBinder binder() {
        return cloud;
    }

    private boolean isInstalled(String packageName) {
        if (installed.contains(packageName)) {
            return true;
        }
        if (removed.contains(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Records the command; traffic counters (per package: wifi rx, wifi tx, mobile rx, mobile tx) and
     * the printed length are answered in ASCII in outData.
     */
    synchronized int general(int cmd, byte[] inData, byte[] outData) {
        String in = text(inData);
        commands.add("general " + cmd + " " + in);
        int id = (cmd / 10) % 10000000;
        int sub = cmd % 10;
        String answer = null;
        if (id == TRAFFIC) {
            long[] t = traffic.getOrDefault(in, new long[4]);
            long[] values = {t[0] + t[1] + t[2] + t[3], t[1] + t[3], t[0] + t[2], t[1], t[0], t[3], t[2]};
            answer = Long.toString(values[sub - 1]);
        } else if (id == PRINTER_LINE && sub == 5) {
            answer = Float.toString(printedMetres);
        } else if (id == WIFI && sub == 1) {
            forgetSavedWifi();
        } else if (id == LANGUAGE && sub == 3) {
            setLanguage(in);
        } else if (id == NAVIGATION_KEYS && sub == 1 && inData != null && inData.length == 4) {
            navigationKeysOff = ByteBuffer.wrap(inData).getInt();
        }
        if (answer != null) {
            if (outData == null) {
                return -1;
            }
            byte[] ascii = answer.getBytes(StandardCharsets.US_ASCII);
            java.util.Arrays.fill(outData, (byte) 0);
            System.arraycopy(ascii, 0, outData, 0, Math.min(ascii.length, outData.length));
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    private void setLanguage(String tag) {
        android.content.res.Resources resources = context.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration(resources.getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag.replace('_', '-')));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @SuppressWarnings("deprecation")
    private void forgetSavedWifi() {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        for (android.net.wifi.WifiConfiguration config : wifi.getConfiguredNetworks()) {
            wifi.removeNetwork(config.networkId);
        }
    }

    /** The first field of a command's input: tag 0x01 or 0x02, then length-prefixed strings; else the plain text. */
    static String text(byte[] in) {
        if (in == null) {
            return "";
        }
        if (in.length > 1 && (in[0] == 0x01 || in[0] == 0x02) && (in[1] & 0xFF) <= in.length - 2) {
            return new String(in, 2, in[1] & 0xFF, StandardCharsets.UTF_8);
        }
        return new String(in, StandardCharsets.UTF_8).trim();
    }
}
