/*
 * Gathers one in-memory object per terminal device into a Binder that the pay kernel binds through
 * serviceIntent(). Basic shares the card reader's use counts and the management service's settings
 * map, so getCardUsageCount reads what the readers count, and bar and volume-key changes appear in
 * that shared map. No device here drives hardware: each only records the calls it gets.
 */
package com.sunmi.pay.hardware;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadListenerV2;
import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.TmsDevice;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's pay hardware service (a device, absent here): the binder the pay kernel binds by
 * {@link #serviceIntent()}. It holds the terminal's devices, each keeping its own state: the card readers, the
 * key store, the PIN pad, the buzzer/LEDs/system settings, the print density and the terminal management
 * service.
 */
public class PayHardwareService extends Binder {
    public static final String PACKAGE = "com.sunmi.pay.hardware_v3";
    public static final String ACTION = "sunmi.intent.action.PAY_HARDWARE";

    public final CardReaderDevice cardReader = new CardReaderDevice();
    public final SecurityDevice security = new SecurityDevice();
    public final TmsDevice tms = new TmsDevice();
    public final Basic basic = new Basic(cardReader.uses, tms.settings);
    public final PinPad pinPad = new PinPad();
    public final PrintDensity printDensity = new PrintDensity();

    public static Intent serviceIntent() {
        return new Intent(ACTION).setPackage(PACKAGE);
    }

    /** Buzzer, LEDs, system parameters, navigation bar and other basic settings of the terminal. */
    public static class Basic implements BasicOptV2 {
        public final List<String> events = new ArrayList<>();
        public final Map<String, String> sysParams = new HashMap<>();
        public final Map<String, Integer> settings = new HashMap<>();
        public final Map<Integer, Integer> leds = new HashMap<>();
        public final Map<Integer, Long> cardUses;
        /** The system's state that the terminal management service and the custom API report: bars and volume keys. */
        private final Map<String, Object> system;
        public final List<String> lmkPackages = new ArrayList<>();
        public String cpuUsage = "12%";
        public String cpuTemperature = "41";
        /** The bound context's settings, which the airplane mode is written to as the service writes it. */
        public ContentResolver resolver;

        public Basic(Map<Integer, Long> cardUses, Map<String, Object> system) {
            this.cardUses = cardUses;
            this.system = system;
            sysParams.put("DebugMode", "No");
            sysParams.put("PCD_IFMVersion", "IFM 1.0");
            sysParams.put("Reserved", "{}");
        }

        @Override
        public IBinder asBinder() {
            // Gives null, unlike an AIDL-generated implementation, which returns its binder; the
            // same holds for PinPad and PrintDensity.
            return null;
        }

        private int set(String key, int value) {
            settings.put(key, value);
            events.add(key + " " + value);
            return 0;
        }

        @Override
        public synchronized int buzzerOnDevice(int count, int freq, int time, int interval) {
            if (count <= 0 || time <= 0) {
                return -20003;
            }
            events.add("beep x" + count + " " + freq + "Hz " + time + "ms");
            return 0;
        }

        @Override
        public synchronized int ledStatusOnDevice(int led, int status) {
            if (led < 1 || led > 4) {
                return -20003;
            }
            leds.put(led, status);
            events.add("led " + led + " " + (status == 0 ? "on" : "off"));
            return 0;
        }

        @Override
        public synchronized int ledStatusOnDeviceEx(int led, int status, int onTime, int offTime) {
            return ledStatusOnDevice(led, status);
        }

        @Override
        public synchronized String getSysParam(String key) {
            return sysParams.get(key);
        }

        @Override
        public synchronized int setSysParam(String key, String value) {
            sysParams.put(key, value);
            return 0;
        }

        @Override
        public String getCpuUsage() {
            return cpuUsage;
        }

        @Override
        public String getCpuTemperature() {
            return cpuTemperature;
        }

        /** Counts the card reads the readers made of that type; clear resets the count. */
        @Override
        public synchronized long getCardUsageCount(int cardType, boolean clear) {
            long count = cardUses.getOrDefault(cardType, 0L);
            if (clear) {
                cardUses.remove(cardType);
            }
            return count;
        }

        @Override
        public synchronized int setDataRoamingEnable(int subId, boolean enable) {
            return subId < 0 ? -2000 : set("roaming" + subId, enable ? 1 : 0);
        }

        @Override
        public synchronized int setAirplaneMode(boolean enable) {
            Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, enable ? 1 : 0);
            return set("airplane", enable ? 1 : 0);
        }

        @Override
        public synchronized int clearScheduleReboot() {
            settings.remove("reboot");
            return 0;
        }

        @Override
        public synchronized int setScheduleReboot(int hour, int minute, int second, int weekDays) {
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
                return -20003;
            }
            return set("reboot", hour * 3600 + minute * 60 + second);
        }

        @Override
        public synchronized int setHideNavigationBarItems(int flags) {
            system.put("hiddenNavigationItems", flags);
            return set("hiddenNavigationItems", flags);
        }

        @Override
        public synchronized int setNavigationBarVisibility(int visible) {
            system.put("NavigationBar visible", visible == 1);
            return set("navigationBar", visible);
        }

        @Override
        public synchronized int setStatusBarDropDownMode(int mode) {
            system.put("QsPanel visible", mode == 0);
            return set("statusBarDropDown", mode);
        }

        @Override
        public synchronized int customizeFunctionKey(Bundle bundle) {
            String key = bundle.getString("key");
            if (key != null && key.startsWith("volume")) {
                system.put("volumeKey", "native".equals(bundle.getString("type")));
            }
            return set("key " + bundle, 1);
        }

        @Override
        public synchronized int getPedMode() {
            return settings.getOrDefault("pedMode", 0);
        }

        @Override
        public int sysGetRandom(byte[] out, int length) {
            if (length <= 0 || length > out.length) {
                return -20003;
            }
            byte[] random = new byte[length];
            new SecureRandom().nextBytes(random);
            System.arraycopy(random, 0, out, 0, length);
            return 0;
        }

        @Override
        public synchronized int setLMKPackage(String packageName) {
            lmkPackages.add(packageName);
            return 0;
        }

        @Override
        public synchronized int removeLMKPackage(String packageName) {
            return lmkPackages.remove(packageName) ? 0 : -50027;
        }

        @Override
        public int allowDynamicPermission(String packageName) {
            return 0;
        }

        @Override
        public synchronized int sysSetWakeup(int source, int enable, Bundle extra) {
            return set("wakeup" + source, enable);
        }
    }

    /** The PIN pad: it remembers whether a PIN entry is running. */
    public static class PinPad implements PinPadOptV2 {
        public boolean entering;

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String initPinPad(com.sunmi.pay.hardware.aidlv2.bean.PinPadConfigV2 config, PinPadListenerV2 listener) {
            // The listener is ignored, so no PIN pad callback ever reaches the caller; only the
            // entering flag changes, and the empty string is returned.
            entering = true;
            return "";
        }

        @Override
        public void importPinPadData(com.sunmi.pay.hardware.aidlv2.bean.PinPadDataV2 data) {
        }

        @Override
        public synchronized void cancelInputPin() {
            entering = false;
        }

        @Override
        public void setPinPadText(com.sunmi.pay.hardware.aidlv2.bean.PinPadTextConfigV2 textConfig) {
        }

        @Override
        public int setPinPadMode(Bundle input) {
            return 0;
        }

        @Override
        public int getPinPadMode(Bundle output) {
            return 0;
        }

        @Override
        public String initPinPadEx(Bundle extras, PinPadListenerV2 listener) {
            entering = true;
            return "";
        }

        @Override
        public int setAntiExhaustiveProtectionMode(int mode) {
            return 0;
        }

        @Override
        public int getAntiExhaustiveProtectionMode() {
            return 0;
        }

        @Override
        public int setVisualImpairmentModeParam(Bundle param) {
            return 0;
        }

        @Override
        public int getVisualImpairmentModeParam(Bundle output) {
            return 0;
        }

        @Override
        public int startInputPin(Bundle extras, PinPadListenerV2 listener) {
            entering = true;
            return 0;
        }

        @Override
        public int getPinBlock(Bundle extras, byte[] pinBlock) {
            // Fails with -3001 whatever the input, the value SecurityDevice calls NO_KEY, so no
            // PIN block or offline PIN result is ever produced.
            return -3001;
        }

        @Override
        public int offlinePinVerify(Bundle input, Bundle output) {
            return -3001;
        }
    }

    /** The print head's density, as a gray level from 0 to 100 on top of a base of 70. */
    public static class PrintDensity implements PrinterOptV2 {
        public int grayLevel = 70;

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public synchronized int setGrayLevel(int level) {
            if (level < 70 || level > 170) {
                return -7006;
            }
            grayLevel = level;
            return 0;
        }
    }
}
