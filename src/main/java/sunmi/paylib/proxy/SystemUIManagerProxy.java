/*
 * Forwards each ISystemUIManager call to a wrapped instance, except isNavigationKeyEnabled, which
 * answers locally by reading a global system setting through the Context held by AppContext. That
 * method needs AppContext to hold a context before it is called; every other method depends only
 * on the wrapped manager. asBinder exposes the wrapped manager's binder.
 */
package sunmi.paylib.proxy;

import android.os.RemoteException;
import android.provider.Settings;

import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import sunmi.paylib.vsp.AppContext;

public class SystemUIManagerProxy implements ISystemUIManager {
    private final ISystemUIManager manager;

    public SystemUIManagerProxy(ISystemUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void enableStatusBar(boolean enable) throws android.os.RemoteException {
        manager.enableStatusBar(enable);
    }

    @Override
    public void enableNavigationBar(byte flags) throws android.os.RemoteException {
        // flags is a single byte passed through unchanged, and how its bits are read is left to
        // the wrapped manager.
        manager.enableNavigationBar(flags);
    }

    @Override
    public void enableLockScreen(boolean enable) throws android.os.RemoteException {
        manager.enableLockScreen(enable);
    }

    @Override
    public void enableNotification(java.lang.String pkgName, boolean enable) throws android.os.RemoteException {
        manager.enableNotification(pkgName,enable);
    }

    @Override
    public void enablePoweLockScreen(boolean enable) throws android.os.RemoteException {
        manager.enablePoweLockScreen(enable);
    }

    @Override
    public void setScreenBrightness(boolean auto, int brightness) throws android.os.RemoteException {
        manager.setScreenBrightness(auto,brightness);
    }

    @Override
    public void showBatteryPercent(boolean show) throws android.os.RemoteException {
        manager.showBatteryPercent(show);
    }

    @Override
    public void showStatusBar(boolean show) throws android.os.RemoteException {
        manager.showStatusBar(show);
    }

    @Override
    public boolean isNavigationBarEnabled() throws android.os.RemoteException {
        // This asks the wrapped manager, while the per-key check below reads the global setting
        // directly, so the two answers come from different sources.
        return manager.isNavigationBarEnabled();
    }

    @Override
    public boolean isNavigationKeyEnabled(int keyItem) throws android.os.RemoteException {
        try {
            // The setting is treated as a bit field, and each keyItem check returns true only when
            // its mask bit is clear. Example: with value 0x00400000, keyItem 1 gives false while
            // keyItems 2 and 3 give true; with value 0, all three give true.
            int value = Settings.Global.getInt(AppContext.getInstance().getContext().getContentResolver(), "sunmi_hide_navbar_flag");
            if (keyItem == 1) return (value & (0x00400000)) == 0;
            if (keyItem == 2) return (value & (0x00200000)) == 0;
            if (keyItem == 3) return (value & (0x01000000)) == 0;
        }catch (Settings.SettingNotFoundException e){e.printStackTrace();}
        // A keyItem other than 1, 2 or 3 falls through to false, as does a missing setting, whose
        // exception is caught and printed. The wrapped manager is never consulted for this query.
        return false;
    }

    @Override
    public void resetStatusBar() throws android.os.RemoteException {
        manager.resetStatusBar();
    }

    @Override
    public boolean isStatusBarEnabled() throws android.os.RemoteException {
        return manager.isStatusBarEnabled();
    }

    @Override
    public boolean isStatusBarVisible() throws android.os.RemoteException {
        return manager.isStatusBarVisible();
    }

    @Override
    public boolean isNavigationBarVisible() throws android.os.RemoteException {
        return manager.isNavigationBarVisible();
    }

    @Override
    public boolean setAPNVisible(boolean visible) throws android.os.RemoteException {
        return manager.setAPNVisible(visible);
    }

    @Override
    public boolean setNavigationBarButtonLocation(int type, int x, int y) throws android.os.RemoteException {
        return manager.setNavigationBarButtonLocation( type,  x,  y);
    }

    @Override
    public boolean setSettingsUiInstallWifiCertificate(int i) throws android.os.RemoteException {
        return manager.setSettingsUiInstallWifiCertificate(i);
    }

    @Override
    public int getSettingsUiInstallWifiCertificate() throws android.os.RemoteException {
        return manager.getSettingsUiInstallWifiCertificate();
    }

    @Override
    public boolean setStatusBarAndQsPanelVisible(boolean statusBar, boolean qsPanel) throws RemoteException {
        return manager.setStatusBarAndQsPanelVisible(statusBar,qsPanel);
    }

    @Override
    public boolean getStatusBarAndQsPanelVisible(int mode) throws RemoteException {
        return manager.getStatusBarAndQsPanelVisible(mode);
    }

    @Override
    public android.os.IBinder asBinder() {
        return manager.asBinder();
    }
}
