/*
 * Adapts the calmeza SPISys interface to one Spiralis system module held in sys, with no caching
 * and no mutable state. Arguments flow out through private static helpers that rebuild enums, the
 * NTP bean and the POS-menu map as vendor types. Results flow back through helpers that rebuild
 * the NTP and base-info beans. Where a module call sits in a try, its SPSysException is funnelled
 * through fromDorvafen into a SysReturnsMapper code. checkPermissionSP instead logs and returns
 * false, and setProhibitUninstallSP also turns RemoteException into SERVICE_UNAVAILABLE. Unchecked
 * exceptions, such as those from an unknown enum name or a null bean, are never caught, and no
 * call order is enforced.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.calmeza.ped.enums.EBeepVolume;
import br.com.calmeza.sys.ASCallerSP;
import br.com.calmeza.sys.SPBaseInfo;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPIStateLamp;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ELocationModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ERepeat;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SPISys over the Spiralis system module: each call goes to the module of the same name, enums
 * by constant name, beans field by field; a module error comes back as the SPSysException of its
 * code. Calls the module lacks throw METHOD_UNAVAILABLE, or answer null/false/0 where the API
 * declares no exception.
 */
public final class DorvafenSysAdapter implements SPISys {
    /**
     * Log tag, used only by the error log in checkPermissionSP.
     */
    private static final String TAG = "DorvafenSysAdapter";
    /**
     * Target of every forwarding call. It is not null-checked, so a null module surfaces as
     * NullPointerException on first use.
     */
    public final com.dorvafen.spiralis.sys.SPISys sys;
    public final Context context;

    /**
     * Stores both references as given, with no checks.
     */
    public DorvafenSysAdapter(com.dorvafen.spiralis.sys.SPISys sys, Context context) {
        this.sys = sys;
        this.context = context;
    }

    /**
     * Returns a fresh exception carrying METHOD_UNAVAILABLE on each call. Methods that use it
     * throw before touching the module, and their arguments are ignored.
     */
    private static SPSysException unavailable() {
        return new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Maps the module's numeric code through SysReturnsMapper.fromCode. The vendor message and
     * stack are not attached as a cause.
     */
    private static SPSysException fromDorvafen(com.dorvafen.spiralis.sys.SPSysException e) {
        return new SPSysException(SysReturnsMapper.fromCode(e.getCodeError()));
    }

    /**
     * Copies server and timeout into a new vendor bean. A null param throws NullPointerException
     * before the module is called.
     */
    private static com.dorvafen.spiralis.sys.SPNtpServerParam toDorvafen(SPNtpServerParam param) {
        com.dorvafen.spiralis.sys.SPNtpServerParam out = new com.dorvafen.spiralis.sys.SPNtpServerParam();
        out.setNtpServer(param.getNtpServer());
        out.setTimeout(param.getTimeout());
        return out;
    }

    /**
     * The reverse copy, for getNTPServerParamSP. A null bean from the module throws
     * NullPointerException here, and it is not translated.
     */
    private static SPNtpServerParam fromDorvafen(com.dorvafen.spiralis.sys.SPNtpServerParam param) {
        SPNtpServerParam out = new SPNtpServerParam();
        out.setNtpServer(param.getNtpServer());
        out.setTimeout(param.getTimeout());
        return out;
    }

    /**
     * Copies sn, pn and mac into a new SPBaseInfo. A null info throws NullPointerException.
     */
    private static SPBaseInfo fromDorvafen(com.dorvafen.spiralis.sys.SPBaseInfo info) {
        SPBaseInfo out = new SPBaseInfo();
        out.setSnSP(info.getSnSP());
        out.setPnSP(info.getPnSP());
        out.setMacSP(info.getMacSP());
        return out;
    }

    /**
     * Builds a new HashMap keyed by the vendor constants of the same names, carrying each value,
     * including null, unchanged. Names are unique within an enum, so distinct keys stay distinct:
     * three entries in give three entries out. A null map or null key throws NullPointerException,
     * and a name the vendor enum lacks throws IllegalArgumentException.
     */
    private static Map<com.dorvafen.spiralis.sys.enums.EPosMenuSP, Boolean> toDorvafen(Map<EPosMenuSP, Boolean> menus) {
        Map<com.dorvafen.spiralis.sys.enums.EPosMenuSP, Boolean> out = new HashMap<>();
        for (Map.Entry<EPosMenuSP, Boolean> e : menus.entrySet()) {
            out.put(com.dorvafen.spiralis.sys.enums.EPosMenuSP.valueOf(e.getKey().name()), e.getValue());
        }
        return out;
    }

    @Override
    public void shutdownSP() {
        // There is no try here, so nothing the module throws is translated. The same holds for
        // rebootSP.
        sys.shutdownSP();
    }

    @Override
    public void rebootSP() {
        sys.rebootSP();
    }

    @Override
    public void lightControlSP(byte light, byte state) throws SPSysException {
        try {
            // Light and state bytes pass unchanged, with no range check here.
            sys.lightControlSP(light, state);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setBootLogoSP(String filepathPng) throws SPSysException {
        try {
            // The file path is forwarded as a string. This adapter does not open or check the
            // file.
            sys.setBootLogoSP(filepathPng);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setBootAnimationSP(String filepathZip) throws SPSysException {
        try {
            sys.setBootAnimationSP(filepathZip);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int getUsbModeSP() throws SPSysException {
        try {
            // The module's int is returned as is. This adapter defines no meaning or range for it.
            return sys.getUsbModeSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setUsbModeSP(int modemode) throws SPSysException {
        try {
            sys.setUsbModeSP(modemode);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void ledControlSP(int ledMode, int ledNo) throws SPSysException {
        try {
            // Mode and LED number are forwarded in the same order, with no range check.
            sys.ledControlSP(ledMode, ledNo);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScreenBrightnessSP(int brightness) throws SPSysException {
        try {
            // Brightness is forwarded without clamping, so any limits are the module's.
            sys.setScreenBrightnessSP(brightness);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException {
        try {
            sys.setAutomaticScreenBrightnessSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScreenOffTimeSP(int time) throws SPSysException {
        try {
            // The time value is forwarded without unit conversion. The getter below returns the
            // module's value the same way.
            sys.setScreenOffTimeSP(time);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int getScreenOffTimeSP() throws SPSysException {
        try {
            return sys.getScreenOffTimeSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableShortPressPowerKeySP(boolean enable) throws SPSysException {
        try {
            sys.enableShortPressPowerKeySP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableScreenshotSP(boolean enable) throws SPSysException {
        // Throws before any module call. The enable flag is ignored.
        throw unavailable();
    }

    @Override
    public int getOSVersion() throws SPSysException {
        throw unavailable();
    }

    @Override
    public int getLocationModeSP() throws SPSysException {
        throw unavailable();
    }

    @Override
    public boolean setLocationModeSP(ELocationModeSP loactionMode) throws SPSysException {
        try {
            // The location mode maps by constant name, and the module's boolean is returned. A
            // null mode throws NullPointerException, which is not translated.
            return sys.setLocationModeSP(com.dorvafen.spiralis.sys.enums.ELocationModeSP.valueOf(loactionMode.name()));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] getRandomSP(int lenght) throws SPSysException {
        try {
            // The length is forwarded unchanged. Zero or negative values are not rejected here.
            return sys.getRandomSP(lenght);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean checkPermissionSP(String permission, String packageName) {
        try {
            // The module receives packageName first and permission second, the opposite of this
            // method's parameter order. Because this method declares no exception, a module error
            // is logged under TAG with its code and turned into false. A false result therefore
            // means either refused or failed.
            return sys.checkPermissionSP(packageName, permission);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            Log.e(TAG, "checkPermissionSP: " + e.getCodeError());
            return false;
        }
    }

    @Override
    public void addServiceSP(String name, IBinder service) throws SPSysException {
        try {
            // Name and binder are forwarded unchanged, with no null check here.
            sys.addServiceSP(name, service);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean enableLocationSP(boolean enable) throws SPSysException {
        try {
            return sys.enableLocationSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public List<String> getAppsWhitelistSP(byte[] signature, ASCallerSP callerSP) throws SPSysException {
        try {
            // A new AsCallerAdapter wraps callerSP on every call. The signature bytes pass
            // unchanged, and the module's list is returned as given.
            return sys.getAppsWhitelistSP(signature, new AsCallerAdapter(callerSP));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setAppsWhitelistSP(byte[] appListBase64, byte[] signature, ASCallerSP callerSP) throws SPSysException {
        try {
            // appListBase64 and signature are forwarded as raw bytes. Nothing is decoded or
            // verified here.
            sys.setAppsWhitelistSP(appListBase64, signature, new AsCallerAdapter(callerSP));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enablePowerKeySP(boolean enabled) throws SPSysException {
        try {
            sys.enablePowerKeySP(enabled);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isPowerKeyEnabledSP() throws SPSysException {
        try {
            return sys.isPowerKeyEnabledSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableVolumeKeySP(boolean enabled) throws SPSysException {
        try {
            sys.enableVolumeKeySP(enabled);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isVolumeKeyEnableSP() throws SPSysException {
        try {
            return sys.isVolumeKeyEnableSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean enableKeyEventSP(boolean enabled) throws SPSysException {
        try {
            // Selects between two module calls: true calls enableKeyEventSP(), false calls
            // disableKeyEventSP(). The boolean returned is whichever call ran.
            return enabled ? sys.enableKeyEventSP() : sys.disableKeyEventSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int installAppSP(String path) throws SPSysException {
        try {
            // The install result code is returned exactly as the module gives it. No success value
            // is interpreted here.
            return sys.installAppSP(path);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int uninstallAppSP(String pckName) throws SPSysException {
        try {
            return sys.uninstallAppSP(pckName);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setLauncherSP(String pckName, String defaultLauncherClass, boolean showOthers) throws SPSysException {
        try {
            // Package, launcher class and the showOthers flag are forwarded in the same order.
            sys.setLauncherSP(pckName, defaultLauncherClass, showOthers);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public String getSystemLanguageSP() throws SPSysException {
        try {
            return sys.getSystemLanguageSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setSystemLanguageSP(Locale locale) throws SPSysException {
        try {
            // The Locale object is forwarded without conversion to a language tag.
            sys.setSystemLanguageSP(locale);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableApplicationSP(String pckName, boolean enable) throws SPSysException {
        try {
            sys.enableApplicationSP(pckName, enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableEthernetTetherSP(boolean enable) throws SPSysException {
        try {
            sys.enableEthernetTetherSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean enableWifiDHCPSP() throws SPSysException {
        try {
            return sys.enableWifiDHCPSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean setWifiStaticIpSP(String ip, String mask, int prefixLength, String gateWay, String dns, boolean enabledDns2) throws SPSysException {
        try {
            // All six network arguments are forwarded in order. mask and prefixLength are both
            // passed, and no consistency check between them is made here.
            return sys.setWifiStaticIpSP(ip, mask, prefixLength, gateWay, dns, enabledDns2);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void beepSP(String frame) throws SPSysException {
        try {
            // The frame string overload forwards the text unchanged. The two enum overloads below
            // map the mode by constant name.
            sys.beepSP(frame);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean beepSP(EBeepModeSP beepMode, int duration) throws SPSysException {
        try {
            return sys.beepSP(com.dorvafen.spiralis.sys.enums.EBeepModeSP.valueOf(beepMode.name()), duration);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean beepSP(EBeepModeSP beepMode, int duration, int frequency, int volume) throws SPSysException {
        try {
            // Duration, frequency and volume are forwarded without range checks, and the module's
            // boolean is returned.
            return sys.beepSP(com.dorvafen.spiralis.sys.enums.EBeepModeSP.valueOf(beepMode.name()), duration, frequency, volume);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean clearScheduleRebootSP() throws SPSysException {
        try {
            return sys.clearScheduleRebootSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setChargeLimitSP(boolean enable) throws SPSysException {
        try {
            sys.setChargeLimitSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableStatusBarSP(boolean enable) throws SPSysException {
        try {
            sys.enableStatusBarSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void showStatusBarSP(boolean visible) throws SPSysException {
        try {
            sys.showStatusBarSP(visible);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isStatusBarVisibleSP() throws SPSysException {
        try {
            return sys.isStatusBarVisibleSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void resetStatusBarSP() throws SPSysException {
        try {
            sys.resetStatusBarSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableNavigationBarSP(boolean enable) throws SPSysException {
        try {
            sys.enableNavigationBarSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isNavigationBarEnabledSP() throws SPSysException {
        try {
            return sys.isNavigationBarEnabledSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void showNavigationBarSP(boolean visible) throws SPSysException {
        try {
            sys.showNavigationBarSP(visible);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isNavigationBarVisibleSP() throws SPSysException {
        try {
            return sys.isNavigationBarVisibleSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void resetNetworkSettingsSP() throws SPSysException {
        try {
            sys.resetNetworkSettingsSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int updateFirmwareSP(String filePath) throws SPSysException {
        try {
            // The module's int is returned unchanged. No value is treated as success or failure
            // here.
            return sys.updateFirmwareSP(filePath);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPIStateLamp getStateLampSP() throws SPSysException {
        // Throws METHOD_UNAVAILABLE without contacting the module, so no SPIStateLamp is ever
        // produced.
        throw unavailable();
    }

    @Override
    public boolean isSystemOTAEnableSP() throws SPSysException {
        try {
            return sys.isSystemOTAEnableSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int updateCustomerResource(String filePath) throws SPSysException {
        try {
            // Any result the module call gives is not used.
            sys.updateCustomerResource(filePath);
            // Returns 0 whenever the module call completes without an SPSysException.
            return 0;
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableAutoTimeSP(boolean enable) throws SPSysException {
        try {
            sys.enableAutoTimeSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isAutoTimeSP() throws SPSysException {
        try {
            return sys.isAutoTimeSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableAutoTimeZoneSP(boolean enable) throws SPSysException {
        try {
            sys.enableAutoTimeZoneSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isAutoTimeZoneSP() throws SPSysException {
        try {
            return sys.isAutoTimeZoneSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean set24HourSP(boolean is24Hour) throws SPSysException {
        try {
            // The module's boolean is returned unchanged. The flag is not stored locally.
            return sys.set24HourSP(is24Hour);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableBaseUsbSP(boolean enable) throws SPSysException {
        try {
            sys.enableBaseUsbSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int setBeepVolume(EBeepVolume beepVolume) throws SPSysException {
        // Throws before any module call. The requested EBeepVolume is ignored.
        throw unavailable();
    }

    @Override
    public byte[] getTermInfoExtSP() throws SPSysException {
        try {
            // The extended terminal info bytes are returned as the module gives them and are not
            // parsed here.
            return sys.getTermInfoExtSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableShutdownConfirmSP(boolean enable) throws SPSysException {
        try {
            sys.enableShutdownConfirmSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setShortcutActionSP(String action) throws SPSysException {
        try {
            sys.setShortcutActionSP(action);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableUsbPermissionDialogSP(boolean enable) throws SPSysException {
        try {
            sys.enableUsbPermissionDialogSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public int getPedModeSP() throws SPSysException {
        try {
            return sys.getPedModeSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public String getDevInterfaceVerSP() throws SPSysException {
        try {
            return sys.getDevInterfaceVerSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void disablePosMenuSP(Map<EPosMenuSP, Boolean> posMenuConfig) throws SPSysException {
        try {
            // The map is converted inside the try, but conversion failures are not SPSysException,
            // so they escape untranslated.
            sys.disablePosMenuSP(toDorvafen(posMenuConfig));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableScreenSaverSP(boolean enable) throws SPSysException {
        try {
            sys.enableScreenSaverSP(enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public String getScreenSaverSP() throws SPSysException {
        try {
            return sys.getScreenSaverSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScreenSaverSP(String pckName, String className) throws SPSysException {
        try {
            sys.setScreenSaverSP(pckName, className);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScreenSaverActivateTypeSP(int activateScreenSaverType) throws SPSysException {
        try {
            sys.setScreenSaverActivateTypeSP(activateScreenSaverType);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScreenSaverTimeSP(int timeout) throws SPSysException {
        try {
            sys.setScreenSaverTimeSP(timeout);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean turnOnWifiHotspotSP(String ssid, String password, int secutiry) throws SPSysException {
        try {
            // SSID, password and the security int are forwarded unchanged. No length or format
            // check is made here.
            return sys.turnOnWifiHotspotSP(ssid, password, secutiry);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean turnOffWifiHotspotSP() throws SPSysException {
        try {
            return sys.turnOffWifiHotspotSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean getWifiHotspotStatusSP() throws SPSysException {
        try {
            return sys.getWifiHotspotStatusSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean installCA(String certPath) throws SPSysException {
        try {
            // The certificate path is forwarded, and the module's boolean is returned. The same
            // applies to uninstallCA below.
            return sys.installCA(certPath);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean uninstallCA(String certPath) throws SPSysException {
        try {
            return sys.uninstallCA(certPath);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public List<String> getProhibitUninstallAppsSP() {
        // Returns null without calling the module, so callers must null-check before iterating.
        return null;
    }

    @Override
    public void setPermissionDynamic(String permission) throws SPSysException {
        throw unavailable();
    }

    @Override
    public void setSchedulePowerOnOff(int hour, boolean enableHour, int minute, int second, ERepeat repeat, int[] days) throws SPSysException {
        // Throws before any module call. All schedule arguments, including the days array, are
        // ignored.
        throw unavailable();
    }

    @Override
    public void setDateSP(String date) throws SPSysException {
        try {
            // The date string is forwarded without format validation here.
            sys.setDateSP(date);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public String getDateSP() throws SPSysException {
        try {
            return sys.getDateSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setProhibitUninstallSP(String pckName, boolean enable) throws SPSysException {
        try {
            // The only method here that also catches RemoteException.
            sys.setProhibitUninstallSP(pckName, enable);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        } catch (RemoteException e) {
            // A RemoteException skips the code mapper and becomes SERVICE_UNAVAILABLE. The remote
            // error's details are not kept.
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public boolean isStatusBarEnabledSP() throws SPSysException {
        try {
            return sys.isStatusBarEnabledSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean verifySignSP(int flags, String sign) throws SPSysException {
        try {
            // Flags and signature string are forwarded unchanged, and the module's verdict is
            // returned.
            return sys.verifySignSP(flags, sign);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) throws SPSysException {
        try {
            // Hour, minute, second and millisecond are forwarded without range checks here.
            return sys.setScheduleRebootSP(hour, minute, second, millisecond);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean enableADBandMTPSP(boolean enabled) throws SPSysException {
        try {
            return sys.enableADBandMTPSP(enabled);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void enableNavigationKeySP(ENavigationKeySP navigationKey, boolean enabled) throws SPSysException {
        try {
            // The navigation key maps by constant name. An unknown name or null key throws an
            // unchecked exception that is not translated.
            sys.enableNavigationKeySP(com.dorvafen.spiralis.sys.enums.ENavigationKeySP.valueOf(navigationKey.name()), enabled);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isNavigationKeyEnabledSP(ENavigationKeySP navigationKey) throws SPSysException {
        try {
            return sys.isNavigationKeyEnabledSP(com.dorvafen.spiralis.sys.enums.ENavigationKeySP.valueOf(navigationKey.name()));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setApplicationNeedPasswordSP(String packageName, String activtyFullPath) throws SPSysException {
        try {
            // Package name and activity path are forwarded unchanged.
            sys.setApplicationNeedPasswordSP(packageName, activtyFullPath);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean getAppLogsSP(String sDate, String eDate, String outPutPath) throws SPSysException {
        try {
            // the module takes the output path first
            return sys.getAppLogsSP(outPutPath, sDate, eDate);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void removeRecentTasksSP(List<String> whiteList) throws SPSysException {
        try {
            // The whitelist is forwarded as given, and a null list is not checked here.
            sys.removeRecentTasksSP(whiteList);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean isOnBaseSP() throws SPSysException {
        try {
            return sys.isOnBaseSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean setNTPServerParamSP(SPNtpServerParam ntpServerParam) throws SPSysException {
        try {
            // The NTP bean is rebuilt as a vendor bean inside the try. A null argument therefore
            // fails with an untranslated NullPointerException.
            return sys.setNTPServerParamSP(toDorvafen(ntpServerParam));
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPNtpServerParam getNTPServerParamSP() throws SPSysException {
        try {
            // The module's bean is copied back through fromDorvafen, and a null result throws
            // NullPointerException.
            return fromDorvafen(sys.getNTPServerParamSP());
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setScanResultModeSP(int scanResultMode) throws SPSysException {
        try {
            // The mode int is forwarded unchanged.
            sys.setScanResultModeSP(scanResultMode);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean setWakeupModeSP(boolean mode) {
        // Returns false without calling the module. The mode flag is ignored.
        return false;
    }

    @Override
    public boolean switchSimCardSP(int simId) throws SPSysException {
        try {
            // simId is forwarded unchanged, with no range check.
            return sys.switchSimCardSP(simId);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public boolean setBatteryOptimizationSP(boolean isForce) {
        // Returns false without calling the module. isForce is ignored.
        return false;
    }

    @Override
    public void setTimeZoneSP(String timeZoneID) throws SPSysException {
        try {
            // The time zone ID is forwarded without validation here.
            sys.setTimeZoneSP(timeZoneID);
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPBaseInfo getBaseInfoSP() throws SPSysException {
        // There is no try here, unlike its neighbours, so a module failure is not mapped to an
        // SPSysException code. The result is copied through fromDorvafen, and a null info throws
        // NullPointerException.
        return fromDorvafen(sys.getBaseInfoSP());
    }

}
