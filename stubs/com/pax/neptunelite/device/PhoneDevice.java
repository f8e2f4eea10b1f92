/*
 * Holds a simulated dual-SIM phone in memory, where slot 0 has a SIM and slot 1 is empty from the
 * start, and the preferred network type, the SIM info and the network scan all follow the current
 * default data subscription, which starts as 1.
 */
package com.pax.neptunelite.device;

import android.telephony.PhoneStateListener;

import com.pax.dal.IPhoneManager;
import com.pax.dal.entity.OperatorInfo;
import com.pax.dal.exceptions.PhoneDevException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a PAX terminal's phone service: two SIM slots (subscription id = slot + 1), the
 * airplane mode, roaming per subscription, the networks a scan finds and the VSim/eSim service.
 * A call about an empty slot or an unknown subscription fails with -1 (no operational card).
 */
public class PhoneDevice implements IPhoneManager {
    /** The IMSI of the SIM in each slot, null for an empty slot. */
    public final String[] simImsi = {"724051234567890", null};
    /** The serial number (ICCID) of the SIM in each slot. */
    public final String[] simSerial = {"8955051234567890123", null};
    public final boolean[] simLocked = new boolean[2];
    public final String[] imei = {"860000000000001", "860000000000002"};
    public final List<OperatorInfo> networks = new ArrayList<>();
    public final List<PhoneStateListener> listeners = new ArrayList<>();

    private final boolean[] roaming = new boolean[2];
    private final int[] networkType = new int[2];
    public final boolean[] manualSelection = new boolean[2];
    private boolean airplaneMode;
    private int defaultDataSubId = 1;
    private boolean vSimAndESim;
    private String uiccMode = "SIM";

    public PhoneDevice() {
        networks.add(new OperatorInfo("VIVO", "VIVO", "72406", OperatorInfo.State.CURRENT));
        networks.add(new OperatorInfo("CLARO BR", "CLARO", "72405", OperatorInfo.State.AVAILABLE));
        networks.add(new OperatorInfo("TIM BRASIL", "TIM", "72402", OperatorInfo.State.FORBIDDEN));
    }

    private int slot(int slotId) {
        if (slotId < 0 || slotId > 1 || simImsi[slotId] == null) {
            throw new PhoneDevException(-1, "no SIM in slot " + slotId);
        }
        return slotId;
    }

    private int slotOfSub(int subId) {
        return slot(subId - 1);
    }

    @Override
    public void listenPhoneState(PhoneStateListener phoneStateListener, int event, int slotId) {
        slot(slotId);
        listeners.add(phoneStateListener);
    }

    @Override
    public String getSubscriberId(int subId) {
        return simImsi[slotOfSub(subId)];
    }

    @Override
    public boolean isAirplaneModeEnable() {
        return airplaneMode;
    }

    @Override
    public void enableAirplaneMode(boolean isAirplaneOn) {
        airplaneMode = isAirplaneOn;
    }

    @Override
    public void turnOnVSimData() {
        throw new PhoneDevException(-2, "VSim data is deprecated");
    }

    @Override
    public void turnOffVSimData() {
        throw new PhoneDevException(-2, "VSim data is deprecated");
    }

    @Override
    public boolean isVSimDataInUse() {
        return false;
    }

    @Override
    public void setDefaultDataSubId(int subId) {
        slotOfSub(subId);
        defaultDataSubId = subId;
    }

    @Override
    public int[] getSubId(int slotId) {
        return new int[]{slot(slotId) + 1};
    }

    @Override
    public int getDefaultDataSubscriptionId() {
        return defaultDataSubId;
    }

    @Override
    public int getPreferredNetworkType() {
        return networkType[slotOfSub(defaultDataSubId)];
    }

    @Override
    public boolean getDataRoamingEnabled(int subId) {
        return roaming[slotOfSub(subId)];
    }

    @Override
    public void setDataRoamingEnabled(int subId, boolean type) {
        roaming[slotOfSub(subId)] = type;
    }

    @Override
    public boolean isSimPresent(int slotId) {
        return slotId >= 0 && slotId <= 1 && simImsi[slotId] != null;
    }

    @Override
    public boolean isSimCardLock(int slotId) {
        return simLocked[slot(slotId)];
    }

    /** In airplane mode the radio is off and the scan finds nothing. */
    @Override
    public List<OperatorInfo> getCellNetworkScanResults(int subId) {
        slotOfSub(subId);
        return airplaneMode ? new ArrayList<>() : new ArrayList<>(networks);
    }

    @Override
    public boolean setNetworkSelectionModeManual(int subId, OperatorInfo operator) {
        int slot = slotOfSub(subId);
        if (operator.getmState() == OperatorInfo.State.FORBIDDEN) {
            return false;
        }
        manualSelection[slot] = true;
        return true;
    }

    @Override
    public void setNetworkSelectionModeAutomatic(int subId) {
        manualSelection[slotOfSub(subId)] = false;
    }

    @Override
    public boolean setPreferredNetworkType(int networkType) {
        if (networkType < 0 || networkType > 33) {
            return false;
        }
        this.networkType[slotOfSub(defaultDataSubId)] = networkType;
        return true;
    }

    @Override
    public String[] getSIMInfoWithSlotId(int slotId) {
        return new String[]{simImsi[slot(slotId)], imei[slotId], simSerial[slotId]};
    }

    @Override
    public boolean isDualSim() {
        return true;
    }

    /** The SIM of the default data subscription: its IMSI, the IMEI of its slot and its serial. */
    @Override
    public String[] getSIMInfo() {
        return getSIMInfoWithSlotId(defaultDataSubId - 1);
    }

    @Override
    public String getUiccMode() {
        return uiccMode;
    }

    @Override
    public void setUiccMode(String uiccMode) {
        if (!"SIM".equals(uiccMode) && !"ESIM".equals(uiccMode)) {
            throw new PhoneDevException(-2, "unknown uicc mode " + uiccMode);
        }
        this.uiccMode = uiccMode;
    }

    @Override
    public void enableVoLteMode(boolean isVoLteOn) {
    }

    @Override
    public void updateShareProfile(String property) {
    }

    @Override
    public void turnOnVSimAndESimService(IVSimAndESimListener listener) {
        vSimAndESim = true;
        listener.onResult(0);
    }

    @Override
    public void turnOffVSimAndESimService(IVSimAndESimListener listener) {
        vSimAndESim = false;
        listener.onResult(0);
    }

    @Override
    public void getVSimAndESimServiceState(IVSimAndESimListener listener) {
        listener.onResult(vSimAndESim ? 1 : 0);
    }
}
