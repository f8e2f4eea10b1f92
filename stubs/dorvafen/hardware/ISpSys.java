/*
 * Stand-in for the Dorvafen terminal's system settings binder interface (package dorvafen.hardware), written
 * from the calls of com.dorvafen.spiralis. Stub.asInterface returns the local implementation attached
 * to the binder that ShadowServiceManager registers.
 */
package dorvafen.hardware;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ISpSys extends IInterface {

    abstract class Stub extends Binder implements ISpSys {
        public static ISpSys asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(ISpSys.class.getCanonicalName());
            return local instanceof ISpSys ? (ISpSys) local : null;
        }
    }

    void addServiceSP(String name, IBinder binder) throws RemoteException;
    boolean enableADBandMTP(boolean enable) throws RemoteException;
    void enableApplicationSP(String packageName, boolean enable) throws RemoteException;
    void enableAutoTime(boolean enable) throws RemoteException;
    void enableAutoTimeZone(boolean enable) throws RemoteException;
    boolean enableLocation(boolean enable) throws RemoteException;
    void enableNavigationBarSP(boolean enable) throws RemoteException;
    void enableNavigationKeySP(int code, boolean enable) throws RemoteException;
    void enableScreenSaverSP(boolean enable) throws RemoteException;
    boolean enableWifiDHCP() throws RemoteException;
    boolean getAppLogsSP(String outputPath, String startTime, String endTime) throws RemoteException;
    String getCPUTemperature() throws RemoteException;
    String getCPUUsage() throws RemoteException;
    String getNTPServerName() throws RemoteException;
    long getNTPServerTimeout() throws RemoteException;
    int getScreenOffTime() throws RemoteException;
    String getScreenSaverSP() throws RemoteException;
    boolean getWifiHotspotStatus() throws RemoteException;
    void installAppSP(String filePath) throws RemoteException;
    void changeCApath() throws RemoteException;
    boolean isAutoTime() throws RemoteException;
    boolean isAutoTimeZone() throws RemoteException;
    boolean isNavigationBarEnabledSP() throws RemoteException;
    boolean isNavigationKeyEnabledSP(String key) throws RemoteException;
    void removeRecentTasks(List<String> packages) throws RemoteException;
    void resetNetworkSettings() throws RemoteException;
    void resetStatusBar() throws RemoteException;
    boolean set24Hour(boolean enable) throws RemoteException;
    int setApplicationNeedPasswordSP(String packageName, String password) throws RemoteException;
    void setAutomaticScreenBrightness(boolean enable) throws RemoteException;
    void setChargeLimitSP(boolean limit) throws RemoteException;
    void setDate(String date) throws RemoteException;
    boolean setLocationModeSP(String mode) throws RemoteException;
    boolean setNTPServerParam(String server, long timeout) throws RemoteException;
    int setProhibitUninstallSP(String packageName, boolean value) throws RemoteException;
    void setScheduleRebootSP(int hour, int minute, int second, int fixedDays) throws RemoteException;
    void setScreenBrightness(int brightness) throws RemoteException;
    void setScreenOffTime(int millisecond) throws RemoteException;
    void setScreenSaverActivateTypeSP(int action) throws RemoteException;
    void setScreenSaverSP(String packageName, String componentName) throws RemoteException;
    void setScreenSaverTime(int time) throws RemoteException;
    void setShortcutActionSP(String intent) throws RemoteException;
    void setSystemLanguageSP(String languageTag) throws RemoteException;
    void setTimePower(int fixedDays, long time, boolean power, boolean[] days) throws RemoteException;
    void setTimeZone(String timeZone) throws RemoteException;
    boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean netType) throws RemoteException;
    boolean switchSimCard(int subId) throws RemoteException;
    boolean turnOffWifiHotspot() throws RemoteException;
    boolean turnOnWifiHotspot(String ssid, String preSharedKey, int keyManagement) throws RemoteException;
}
