package com.selravel.transireservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the terminal's phone service (a device): airplane mode, roaming per
 * subscription, the SIM slots (subscription id = slot + 1) and their locks, the default data
 * subscription and the preferred network type, and the operators a cell scan finds.
 */
public class PhonemanagerServiceDevice extends IPhonemanagerService.Stub {
    private boolean airplane;
    private final Set<Integer> roaming = new HashSet<>();
    private final Set<Integer> lockedSlots = new HashSet<>();
    private int slots = 2;
    private int defaultDataSub = 1;
    private final Map<Integer, Integer> networkTypes = new HashMap<>();
    private final List<OperatorInfoBean> operators = new ArrayList<>();

    // ---- service ----

    @Override
    public synchronized void enableAirplaneMode(boolean enable) {
        airplane = enable;
    }

    @Override
    public synchronized boolean isAirplaneModeEnable() {
        return airplane;
    }

    @Override
    public synchronized void forgetSavedWifi() {
    }

    @Override
    public synchronized List<OperatorInfoBean> getCellNetworkScanResults(int slotId) {
        return airplane || slotId < 0 || slotId >= slots ? new ArrayList<>() : new ArrayList<>(operators);
    }

    @Override
    public synchronized boolean getDataRoamingEnabled(int subId) {
        return roaming.contains(subId);
    }

    @Override
    public synchronized void setDataRoamingEnabled(int subId, boolean enable) {
        if (enable) {
            roaming.add(subId);
        } else {
            roaming.remove(subId);
        }
    }

    @Override
    public synchronized int[] getSubId(int slotId) {
        return slotId >= 0 && slotId < slots ? new int[]{slotId + 1} : null;
    }

    @Override
    public synchronized boolean isDualSim() {
        return slots > 1;
    }

    @Override
    public synchronized boolean isSimCardLock(int slotId) {
        return lockedSlots.contains(slotId);
    }

    @Override
    public synchronized void setDefaultDataSubId(int subId) {
        defaultDataSub = subId;
    }

    @Override
    public synchronized boolean setPreferredNetworkType(int subId, int networkType) {
        if (subId < 1 || subId > slots) {
            return false;
        }
        networkTypes.put(subId, networkType);
        return true;
    }
}
