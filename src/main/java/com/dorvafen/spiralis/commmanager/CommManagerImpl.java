/*
 * Implements SPICommManager on Android system services. APN calls read and write the telephony
 * carriers table through the context's ContentResolver; query maps each row to an APN, and
 * apnAddSP and switchAPNSP map fields back to columns. Channel calls wrap WifiManager,
 * TelephonyManager or the default BluetoothAdapter in a Channel object built on each request. The
 * sleep policy goes to global settings, the hotspot to the Settings screen or the SpSys service,
 * and the Ethernet state comes from the eth0 interface. All remaining calls throw
 * METHOD_UNAVAILABLE, except the UART port list, which comes back empty.
 */
package com.dorvafen.spiralis.commmanager;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.comm.SPIComm;
import com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP;
import com.dorvafen.spiralis.commmanager.enums.ERouteSP;
import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;
import com.dorvafen.spiralis.commmanager.enums.EWifiSleepPolicySP;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.ServiceHelper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Communication settings of the terminal: APNs in the system's telephony provider, the Wi-Fi,
 * mobile data and Bluetooth channels, the Wi-Fi sleep policy and hotspot. The terminal has no
 * modem, no serial ports for applications and no route control, so those are not available.
 */
public class CommManagerImpl implements SPICommManager {
    private static final String TAG = "CommManagerImpl";
    /**
     * The carriers table, where every APN row lives.
     */
    private static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    /**
     * Querying it gives the preferred row. Inserting an apn_id into it makes that row the
     * preferred one.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private static CommManagerImpl commManager;
    private final Context context;

    private CommManagerImpl(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument, so the first caller's context stays in use for
     * every APN, channel and settings call.
     */
    public static synchronized CommManagerImpl getInstance(Context context) {
        if (commManager == null) {
            commManager = new CommManagerImpl(context);
        }
        return commManager;
    }

    /**
     * Builds the exception without throwing it; callers write "throw unavailable()".
     */
    private static SPCommManagerException unavailable() {
        return new SPCommManagerException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    // ---- APNs ----

    @Override
    public void apnAddSP(APN apn) throws SPCommManagerException {
        Log.d(TAG, "######apnAddSP######");
        ContentValues values = new ContentValues();
        // Keys are the provider's column names; the carrier label goes into name.
        values.put("name", apn.getApnCarrierSP());
        values.put("apn", apn.getApnSP());
        values.put("proxy", apn.getProxySP());
        values.put("port", apn.getPortSP());
        values.put("user", apn.getUserSP());
        values.put("password", apn.getPasswordSP());
        values.put("server", apn.getServerSP());
        values.put("mmsc", apn.getMmscSP());
        values.put("mmsproxy", apn.getMmsProxySP());
        values.put("mmsport", apn.getMmsportSP());
        values.put("mcc", apn.getMccSP());
        values.put("mnc", apn.getMncSP());
        // numeric is mcc followed by mnc. For example, mcc 724 and mnc 05 give 72405.
        values.put("numeric", String.valueOf(apn.getMccSP()) + apn.getMncSP());
        values.put("authtype", apn.getAuthtypeSP());
        values.put("type", apn.getTypeSP());
        values.put("protocol", apn.getProtocolSP());
        values.put("roaming_protocol", apn.getRoamingProtocolSP());
        // insert returns null when the provider does not store the row, and that becomes
        // GENERIC_ERROR.
        if (resolver().insert(APN_URI, values) == null) {
            throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
    }

    private ContentResolver resolver() {
        return context.getContentResolver();
    }

    /**
     * Shared by the list, preferred and by-name lookups. Selection and args are passed as given,
     * and null for both returns every row.
     */
    private List<APN> query(Uri uri, String selection, String[] args) throws SPCommManagerException {
        List<APN> apns = new ArrayList<>();
        // try-with-resources closes the cursor, including when an exception leaves the loop.
        try (Cursor c = resolver().query(uri, null, selection, args, null)) {
            // A null cursor means the provider could not be queried. It is reported as
            // SERVICE_UNAVAILABLE rather than as an empty list.
            if (c == null) {
                throw new SPCommManagerException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
            }
            while (c.moveToNext()) {
                APN apn = new APN();
                apn.setId(text(c, "_id"));
                apn.setApnCarrierSP(text(c, "name"));
                apn.setApnSP(text(c, "apn"));
                apn.setProxySP(text(c, "proxy"));
                apn.setPortSP(text(c, "port"));
                apn.setUserSP(text(c, "user"));
                apn.setPasswordSP(text(c, "password"));
                apn.setServerSP(text(c, "server"));
                apn.setMmscSP(text(c, "mmsc"));
                apn.setMmsProxySP(text(c, "mmsproxy"));
                apn.setMmsportSP(text(c, "mmsport"));
                apn.setMccSP(text(c, "mcc"));
                apn.setMncSP(text(c, "mnc"));
                // authtype is read as text. A missing column gives 0 and the text "1" gives 1,
                // while non-numeric text makes Integer.parseInt throw NumberFormatException out of
                // query.
                String authType = text(c, "authtype");
                apn.setAuthtypeSP(authType == null ? 0 : Integer.parseInt(authType));
                apn.setTypeSP(text(c, "type"));
                apn.setProtocolSP(text(c, "protocol"));
                apn.setRoamingProtocolSP(text(c, "roaming_protocol"));
                apns.add(apn);
            }
        }
        return apns;
    }

    /**
     * A column the provider does not have gives null rather than an error, so any APN field may be
     * null.
     */
    private static String text(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? null : c.getString(index);
    }

    @Override
    public List<APN> getApnListSP() throws SPCommManagerException {
        return query(APN_URI, null, null);
    }

    /** The preferred APN, or null when none is set. */
    @Override
    public APN getCurrentApnSP() throws SPCommManagerException {
        List<APN> current = query(PREFERRED_APN_URI, null, null);
        // Only the first row counts, and an empty result gives null.
        return current.isEmpty() ? null : current.get(0);
    }

    @Override
    public String getStringCurrentApnSP() throws SPCommManagerException {
        APN current = getCurrentApnSP();
        // When no APN is preferred, the result is an empty string instead of null.
        return current == null ? "" : current.getApnSP();
    }

    @Override
    public boolean removeApnSP(String apnName) {
        // Deletes every row whose apn equals apnName, so duplicates are removed together. Returns
        // true when at least one row was deleted.
        return resolver().delete(APN_URI, "apn=?", new String[]{apnName}) > 0;
    }

    /**
     * Sets the credentials of the APN named apnName and makes it the preferred one. Returns 0, or
     * -1 when no APN has that name.
     */
    @Override
    public int switchAPNSP(String apnName, String username, String password, String server, int authType) throws SPCommManagerException {
        // Matches on the apn column. When several rows match, only the first one is changed and
        // made preferred.
        List<APN> found = query(APN_URI, "apn=?", new String[]{apnName});
        if (found.isEmpty()) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("user", username);
        values.put("password", password);
        values.put("server", server);
        values.put("authtype", authType);
        String id = found.get(0).getId();
        // Updating by _id changes only the chosen row, not every row that shares the name.
        resolver().update(APN_URI, values, "_id=?", new String[]{id});
        ContentValues preferred = new ContentValues();
        preferred.put("apn_id", id);
        // The preferred URI is written after the credentials, and it takes the row's id rather
        // than its name.
        resolver().insert(PREFERRED_APN_URI, preferred);
        return 0;
    }

    @Override
    public void setMobileParamSP(SPMobileParam mobileParam) throws SPCommManagerException {
        // The row is looked up first to keep its server and auth type, which switchAPNSP would
        // otherwise overwrite. An unknown APN makes switchAPNSP return -1, which is thrown as
        // INVALID_PARAMETER.
        List<APN> found = query(APN_URI, "apn=?", new String[]{mobileParam.getApnSP()});
        APN target = found.isEmpty() ? null : found.get(0);
        if (switchAPNSP(mobileParam.getApnSP(), mobileParam.getUserNameSP(), mobileParam.getPasswordSP(),
                target == null ? "" : target.getServerSP(), target == null ? 0 : target.getAuthtypeSP()) != 0) {
            throw new SPCommManagerException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
    }

    // ---- channels ----

    @Override
    public SPIChannel getChannelSP(EChannelTypeSP channelType) throws SPCommManagerException {
        // A new Channel is built on every call and holds the service it wraps. A null channelType
        // makes the enum switch throw NullPointerException.
        switch (channelType) {
            case WIFI: {
                final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                return new Channel() {
                    @Override
                    void set(boolean on) {
                        wifi.setWifiEnabled(on);
                    }

                    @Override
                    public boolean isEnabledSP() {
                        return wifi.isWifiEnabled();
                    }
                };
            }
            case MOBILE: {
                final TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return new Channel() {
                    @Override
                    void set(boolean on) {
                        phone.setDataEnabled(on);
                    }

                    @Override
                    public boolean isEnabledSP() {
                        return phone.isDataEnabled();
                    }
                };
            }
            case BT: {
                final BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter gives null on a device without Bluetooth, and that is reported
                // as SERVICE_UNAVAILABLE.
                if (bt == null) {
                    throw new SPCommManagerException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
                }
                return new Channel() {
                    @Override
                    void set(boolean on) {
                        if (on) {
                            bt.enable();
                        } else {
                            bt.disable();
                        }
                    }

                    @Override
                    public boolean isEnabledSP() {
                        return bt.isEnabled();
                    }
                };
            }
            default:
                // Any other channel type is reported as METHOD_UNAVAILABLE.
                throw unavailable();
        }
    }

    /**
     * Reduces enableSP and disableSP to one set(boolean) that each anonymous channel supplies.
     */
    private abstract static class Channel implements SPIChannel {
        abstract void set(boolean on);

        @Override
        public void enableSP() {
            set(true);
        }

        @Override
        public void disableSP() {
            set(false);
        }
    }

    /** Enables the channel and disables the other ones; millis is not used. Returns 0. */
    @Override
    public int enableChannelExclusiveSP(EChannelTypeSP channelType, int millis) throws SPCommManagerException {
        // The wanted channel is fetched first, so an unsupported type throws before any channel is
        // turned off.
        SPIChannel wanted = getChannelSP(channelType);
        // Only Wi-Fi and mobile data are turned off here; Bluetooth is left as it is. Example:
        // asking for BT disables both Wi-Fi and mobile data, while asking for WIFI disables only
        // mobile data.
        for (EChannelTypeSP other : new EChannelTypeSP[]{EChannelTypeSP.WIFI, EChannelTypeSP.MOBILE}) {
            if (other != channelType) {
                getChannelSP(other).disableSP();
            }
        }
        // Enabled last, after the other channels were switched off.
        wanted.enableSP();
        return 0;
    }

    // ---- Wi-Fi, hotspot, Ethernet ----

    @Override
    public void setWifiSleepPolicySP(EWifiSleepPolicySP policy) throws SPCommManagerException {
        int value;
        // Values of the wifi_sleep_policy global setting: 2 keeps Wi-Fi on always, 1 keeps it on
        // only while plugged in, and 0 is used for any other policy.
        switch (policy) {
            case KEEP_ON_ALWAYS:
                value = 2;
                break;
            case ONLY_PLUGGED_IN:
                value = 1;
                break;
            default:
                value = 0;
                break;
        }
        // putInt returns false when the setting was not stored, and that becomes GENERIC_ERROR.
        if (!Settings.Global.putInt(resolver(), "wifi_sleep_policy", value)) {
            throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
    }

    @Override
    public void showWifiHotspotSettingsSP() {
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may not be an Activity.
        context.startActivity(new Intent("android.settings.TETHER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void disableWifiHotspotAndHideSettingsSP() throws SPCommManagerException {
        // Any exception from fetching or calling the system service becomes SERVICE_UNAVAILABLE.
        try {
            ServiceHelper.getSpSys().turnOffWifiHotspot();
        } catch (Exception e) {
            throw new SPCommManagerException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public boolean getEthernetIfaceStateSP() {
        try {
            // Checks only the interface named eth0. An absent interface gives false, and so does a
            // socket error.
            NetworkInterface eth = NetworkInterface.getByName("eth0");
            return eth != null && eth.isUp();
        } catch (SocketException e) {
            return false;
        }
    }

    // ---- not on this terminal ----

    @Override
    public SPLanParam getLanConfigSP() throws SPCommManagerException {
        // The LAN calls here and the UART, modem, route and multipath calls below all throw
        // METHOD_UNAVAILABLE.
        throw unavailable();
    }

    @Override
    public void setLanParamSP(SPLanParam lanParam) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public void setLanProxyInfoSP(SPLanProxyInfo proxyInfo) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public SPIComm createUartCommSP(SPUartParam uartParam) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public SPIComm getUartCommSP(SPUartParam uartParam) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public List<EUartPortSP> getUartPortListSP() {
        // Returns an empty list instead of throwing, unlike the other UART calls.
        return new ArrayList<>();
    }

    @Override
    public SPIComm getModemCommSP(SPModemParam modemParam) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public boolean setRouteSP(String interfaceName, ERouteSP route) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public boolean removeRouteSP(String interfaceName, ERouteSP route) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public List getRouteListSP() throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public boolean enableMultiPathSP() throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public boolean enableMultiPathSP(int multiRoutePriority) throws SPCommManagerException {
        throw unavailable();
    }

    @Override
    public boolean disableMultiPathSP() throws SPCommManagerException {
        throw unavailable();
    }
}
