/*
 * Stand-in for the Ixritec terminal's middleware, the policy its system provides to the
 * ixritec.device SDK: the device context it makes registers this terminal's system, phone,
 * network, device info and communication managers, each keeping its state.
 */
package com.jaltedex.posservice;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.IPolicy;
import ixritec.device.sdk.wisdeviceinfomanager.AppNetworkStats;
import ixritec.device.sdk.wisdeviceinfomanager.DeviceInfoManager;
import ixritec.device.sdk.wisdeviceinfomanager.ETermInfoKey;
import ixritec.device.sdk.wisnetworkmanager.NetworkManager;
import ixritec.device.sdk.wisphonemanager.PhoneManager;

public class Middleware implements IPolicy {
    public final SystemManager system = new SystemManager();
    public final CommDevice comm = new CommDevice();
    public final Phone phone = new Phone();
    public final Wifi wifi = new Wifi();
    public final TermInfo termInfo = new TermInfo();

    @Override
    public DeviceContext makeDeviceContext() {
        return new DeviceContext() {
            @Override
            public void init() {
                registerService(WIS_NMANAGER_SERVICE, ctx -> system);
                registerService(WIS_COMM_MANAGER_SERVICE, ctx -> comm);
                registerService(WIS_PHONE_MANAGER_SERVICE, ctx -> phone);
                registerService(WIS_NETWORK_MANAGER_SERVICE, ctx -> wifi);
                registerService(WIS_DEVICE_INFO_MANAGER_SERVICE, ctx -> termInfo);
            }
        };
    }

    /** The terminal's radio: airplane mode, locked SIM slots. */
    public class Phone implements PhoneManager {
        public boolean airplaneMode;
        public final Set<Integer> lockedSims = new HashSet<>();

        @Override
        public void forgetSavedWifi() {
            wifi.saved.clear();
        }

        /** Android's network types run from 0 to 33. */
        @Override
        public boolean setPreferredNetworkType(int type) {
            if (type < 0 || type > 33) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isSimCardLock(int slotIndex) {
            return lockedSims.contains(slotIndex);
        }

        @Override
        public void enableAirplaneMode(boolean enable) {
            airplaneMode = enable;
        }

        @Override
        public boolean isAirplaneModeEnable() {
            return airplaneMode;
        }
    }

    /** The terminal's Wi-Fi: the networks in reach with their passwords, and the saved ones. */
    public class Wifi implements NetworkManager {
        public final Map<String, String> inReach = new HashMap<>();
        public final Set<String> saved = new LinkedHashSet<>();

        @Override
        public boolean connectToWifiNetwork(String ssid, String password) {
            if (phone.airplaneMode || !inReach.containsKey(ssid) || !inReach.get(ssid).equals(password)) {
                return false;
            }
            saved.add(ssid);
            return true;
        }
    }

    /** The terminal's identity and load, as its system reports them, and each app's traffic. */
    public static class TermInfo implements DeviceInfoManager {
        public final Map<ETermInfoKey, String> info = new EnumMap<>(ETermInfoKey.class);
        public String cpuTemperature = "38";
        public String cpuUsage = "12";
        public final Map<String, Double> ramUsage = new HashMap<>();
        public String simSerialNumber = "";
        public String customerResVer = "";
        public boolean debug;
        /** Per package: mobile rx, mobile tx, Wi-Fi rx, Wi-Fi tx bytes. */
        public final Map<String, long[]> traffic = new HashMap<>();

        @Override
        public Map<ETermInfoKey, String> getTermInfo() {
            return new EnumMap<>(info);
        }

        @Override
        public String getCPUTemperature() {
            return cpuTemperature;
        }

        @Override
        public String getCPUUsage() {
            return cpuUsage;
        }

        @Override
        public Map<String, Double> getRamUsage() {
            return new HashMap<>(ramUsage);
        }

        @Override
        public String getPN() {
            return info.get(ETermInfoKey.PN);
        }

        @Override
        public String getSimSerialNumber() {
            return simSerialNumber;
        }

        @Override
        public String getCustomerResVer() {
            return customerResVer;
        }

        @Override
        public boolean isDebug() {
            return debug;
        }

        @Override
        public AppNetworkStats getAppNetworkStats(String packageName) {
            long[] t = traffic.getOrDefault(packageName, new long[4]);
            return new AppNetworkStats(packageName, t[0], t[1], t[2], t[3]);
        }
    }
}
