/*
 * Wraps a device-management service interface and hands almost every call straight to it, so
 * callers can use the wrapper wherever the interface is expected. The one exception is
 * setSystemLanguage. It first tries to widen a short language code into a full entry from the
 * supported-language list reported by the kernel singleton's custom API. No state is kept apart
 * from the wrapped instance, and any RemoteException from it propagates to the caller unchanged.
 * The boolean and int results are the wrapped call's results, never altered here.
 */
package sunmi.paylib.proxy;

import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.devicemanager.listener.OnResetAppsListener;

import java.util.List;

import sunmi.paylib.SunmiPayKernel;

/**
 * Implements the whole interface by delegation, so any method the interface declares needs a
 * matching forwarding method here or the class no longer compiles.
 */
public class DeviceManagerProxy implements IDeviceManager {

    /**
     * The service every call is forwarded to. It is set once in the constructor and never checked
     * for null, so a null argument surfaces as a NullPointerException on the first call.
     */
    private final IDeviceManager manager;

    public DeviceManagerProxy(IDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped object's binder, so binder identity and death notifications belong
        // to the underlying service rather than to this wrapper.
        return manager.asBinder();
    }

    @Override
    public void setSystemTime(int year, int month, int day, int hour, int minute,
        int second) throws RemoteException {
        // Date and time fields are forwarded as given, with no range check or month-base
        // conversion here.
        manager.setSystemTime(year, month, day, hour, minute, second);
    }

    @Override
    public void powerReboot() throws RemoteException {
        manager.powerReboot();
    }

    @Override
    public void shutdown() throws RemoteException {
        manager.shutdown();
    }

    @Override
    public void setTimeZone(String timeZone) throws RemoteException {
        manager.setTimeZone(timeZone);
    }

    @Override
    public void factoryReset() throws RemoteException {
        manager.factoryReset();
    }

    @Override
    public void resetApps(OnResetAppsListener listener) throws RemoteException {
        manager.resetApps(listener);
    }

    @Override
    public void toSleep() throws RemoteException {
        manager.toSleep();
    }

    @Override
    public void toWakeUp() throws RemoteException {
        manager.toWakeUp();
    }

    @Override
    public boolean switchDeviceEnable(boolean enable) throws RemoteException {
        return manager.switchDeviceEnable(enable);
    }

    @Override
    public boolean isDeviceEnabled() throws RemoteException {
        return manager.isDeviceEnabled();
    }

    @Override
    public boolean switchBTModuleEnable(boolean enable) throws RemoteException {
        return manager.switchBTModuleEnable(enable);
    }

    @Override
    public boolean isBTModuleEnabled() throws RemoteException {
        return manager.isBTModuleEnabled();
    }

    @Override
    public boolean setBrightness(int value) throws RemoteException {
        return manager.setBrightness(value);
    }

    @Override
    public int getScreenTimeout() throws RemoteException {
        return manager.getScreenTimeout();
    }

    @Override
    public boolean setScreenTimeout(int value) throws RemoteException {
        return manager.setScreenTimeout(value);
    }

    @Override
    public int setScreenSaverTime(int value) throws RemoteException {
        return manager.setScreenSaverTime(value);
    }

    @Override
    public void setAutoTimeType(int type) throws RemoteException {
        manager.setAutoTimeType(type);
    }

    /**
     * Example of the short-code mapping: for "en" with a supported list of ["zh_CN", "en_US"], the
     * prefix "en" misses "zh_CN" and matches "en_US", so "en_US" is set. A code of four or more
     * characters, a null supported list or no prefix match all fall through to setting the code
     * exactly as passed.
     */
    @Override
    public boolean setSystemLanguage(String language) throws RemoteException {
        // A short code is mapped to the first supported language sharing its two-letter prefix.
        if (language.length() < 4) {
            // The supported list is fetched again on every short-code call; nothing is cached
            // here.
            List<String> supportLanguages = SunmiPayKernel.getInstance().mSunmiCustomApi.getSupportLanguage();
            if (supportLanguages != null) {
                // Only the first two characters are compared, so a three-letter input such as
                // "eng" matches on "en". An input shorter than two characters makes substring
                // throw StringIndexOutOfBoundsException, and a null input already fails at
                // length().
                String l = language.substring(0, 2);
                // List order decides the result: the first entry whose start matches wins, even if
                // a later entry fits better.
                for (int i = 0; i < supportLanguages.size(); i++) {
                    if (supportLanguages.get(i).startsWith(l)) {
                        return manager.setSystemLanguage(supportLanguages.get(i));
                    }
                }
            }
        }
        return manager.setSystemLanguage(language);
    }

    @Override
    public boolean enableAutoTime(boolean auto) throws RemoteException {
        return manager.enableAutoTime(auto);
    }

    @Override
    public boolean enableAutoTimeZone(boolean auto) throws RemoteException {
        return manager.enableAutoTimeZone(auto);
    }

    @Override
    public void enableKeyEvent(boolean enable) throws RemoteException {
        manager.enableKeyEvent(enable);
    }

    @Override
    public void enableLocation(boolean enable) throws RemoteException {
        manager.enableLocation(enable);
    }

    @Override
    public void set24Hour(boolean enable) throws RemoteException {
        manager.set24Hour(enable);
    }

    @Override
    public void enablePowerKey(boolean enable) throws RemoteException {
        manager.enablePowerKey(enable);
    }

    @Override
    public boolean isPowerKeyEnabled() throws RemoteException {
        return manager.isPowerKeyEnabled();
    }

    @Override
    public void enableShortPressPowerKey(boolean enable) throws RemoteException {
        manager.enableShortPressPowerKey(enable);
    }

    @Override
    public void setBootAnimation(String path) throws RemoteException {
        manager.setBootAnimation(path);
    }

    @Override
    public boolean setBatteryWorkMode(int mode) throws RemoteException {
        return manager.setBatteryWorkMode(mode);
    }

    @Override
    public int getBatteryWorkMode() throws RemoteException {
        return manager.getBatteryWorkMode();
    }

    @Override
    public boolean setAirplaneMode(boolean enable) throws RemoteException {
        return manager.setAirplaneMode(enable);
    }

    @Override
    public boolean enableTalkback(boolean enable) throws RemoteException {
        return manager.enableTalkback(enable);
    }

    @Override
    public void enableUsbPermissionDialog(boolean enable) throws RemoteException {
        manager.enableUsbPermissionDialog(enable);
    }

    @Override
    public boolean setDeviceOwner(String packageName, String receiverName) throws RemoteException {
        return manager.setDeviceOwner(packageName, receiverName);
    }

    @Override
    public boolean enableBootOrShutdownRegularly(int hour, int minute, int second,
        int type) throws RemoteException {
        return manager.enableBootOrShutdownRegularly(hour, minute, second, type);
    }

    @Override
    public boolean disableBootOrShutdownRegularly(int type) throws RemoteException {
        return manager.disableBootOrShutdownRegularly(type);
    }

    @Override
    public boolean disableNitzTimeZone(boolean disable) throws RemoteException {
        return manager.disableNitzTimeZone(disable);
    }

    @Override
    public boolean clearDeviceOwner() throws RemoteException {
        return manager.clearDeviceOwner();
    }

    @Override
    public boolean enableQSPanelIcon(String icon, boolean enable) throws RemoteException {
        return manager.enableQSPanelIcon(icon, enable);
    }

    @Override
    public String exeTopCmd(int count) throws RemoteException {
        return manager.exeTopCmd(count);
    }

}
