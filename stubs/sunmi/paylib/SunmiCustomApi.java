package sunmi.paylib;

import android.app.sunmi.NTPServerParam;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.pay.hardware.PayHardwareService;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sunmi.paylib.adapter.bean.ResultInfo;

/**
 * Stand-in for the pay library's custom system API (vendor SDK, absent here). It keeps the terminal settings it
 * is given (hotspot, NTP server, static IP, boot logo, hidden POS menus, ...) in the pay hardware service's
 * settings and answers its getters from them. A Wi-Fi connection succeeds when an SSID is given.
 */
public class SunmiCustomApi {
    private final Map<String, Object> settings;
    public final Set<PosMenu.SETTING_MENU> hiddenMenus = new LinkedHashSet<>();

    public SunmiCustomApi(PayHardwareService hardware) {
        this.settings = hardware.tms.settings;
    }

    public interface onConnectWifiCallback {
        void success();

        void failure();
    }

    public void init(Context context) {
    }

    public void connectToWifiNetwork(String ssid, String password, int netId, onConnectWifiCallback callback)
            throws RemoteException {
        if (ssid == null || ssid.isEmpty()) {
            callback.failure();
            return;
        }
        synchronized (settings) {
            settings.put("wifi", ssid);
            settings.put("savedWifi", ssid);
        }
        callback.success();
    }

    private void put(String key, Object value) {
        synchronized (settings) {
            settings.put(key, value);
        }
    }

    private Object get(String key) {
        synchronized (settings) {
            return settings.get(key);
        }
    }

    public void addService(String name, IBinder binder) throws RemoteException {
    }

    public void enableEthernetTether(boolean enable) throws RemoteException {
        put("ethernetTether", enable);
    }

    public void enableShutdownConfirm(boolean enable) throws RemoteException {
        put("shutdownConfirm", enable);
    }

    public void enableWifiDHCP(boolean enable) throws RemoteException {
        put("wifiDhcp", enable);
    }

    public NTPServerParam getNTPServerParam() throws RemoteException {
        Object server = get("ntpServer");
        return server == null ? null : new NTPServerParam((String) server);
    }

    public void setNTPServerParam(NTPServerParam param) throws RemoteException {
        put("ntpServer", param.getNtpServer());
    }

    /** Paper fed by the printer so far, in millimetres. */
    public int getPrinterTotalLength() throws RemoteException {
        Object length = get("printerLength");
        return length == null ? 0 : (Integer) length;
    }

    public boolean isVolumeKeyEnabled() throws RemoteException {
        return !Boolean.FALSE.equals(get("volumeKey"));
    }

    public boolean isWifiHotspotEnable() throws RemoteException {
        return get("hotspot") != null;
    }

    public void turnOnWifiHotspot(String ssid, String password, int security) throws RemoteException {
        put("hotspot", ssid);
    }

    public void turnOffWifiHotspot() throws RemoteException {
        put("hotspot", null);
    }

    public void removeRecentTasks(List<String> keep) throws RemoteException {
    }

    public void setBootLogo(String path) throws RemoteException {
        put("bootLogo", path);
    }

    public void setChargeLimit(boolean limit) throws RemoteException {
        put("chargeLimit", limit);
    }

    public void setSettingsNeedPassword(String packageName, String password) throws RemoteException {
        put("settingsPassword:" + packageName, password);
    }

    public void setWifiStaticIp(String ip, String gateway, int prefix, String dns1, String dns2, boolean enable)
            throws RemoteException {
        put("staticIp", enable ? Arrays.asList(ip, gateway, prefix, dns1, dns2) : null);
    }

    /** Known settings: SETTING_LANGUAGE, which takes one of {@link #getSupportLanguage()}. */
    public ResultInfo updateSetting(String key, String value) throws RemoteException {
        if ("SETTING_LANGUAGE".equals(key) && !getSupportLanguage().contains(value)) {
            return new ResultInfo(-1, "unsupported language " + value);
        }
        put(key, value);
        return new ResultInfo(0, "ok");
    }

    public List<String> getSupportLanguage() {
        return Arrays.asList("pt_BR", "en_US", "es_ES");
    }

    public boolean disablePosMenu(Set<PosMenu.SETTING_MENU> menus, boolean disable) {
        synchronized (hiddenMenus) {
            if (disable) {
                hiddenMenus.addAll(menus);
            } else {
                hiddenMenus.removeAll(menus);
            }
        }
        return true;
    }
}
