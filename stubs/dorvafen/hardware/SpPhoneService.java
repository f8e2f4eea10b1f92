/*
 * Stand-in for the Dorvafen terminal's phone service (ISpPhoneManager): the SIM slots with their
 * subscription ids and lock state, airplane mode, roaming per subscription, the default data
 * subscription and the operators a cell scan finds.
 */
package dorvafen.hardware;

import android.os.IBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpPhoneService implements ISpPhoneManager {
    /** Subscription id of each SIM slot (0, 1); empty slots are absent. */
    public final Map<Integer, Integer> slots = new HashMap<>();
    public final Set<Integer> lockedSubIds = new HashSet<>();
    public final Set<Integer> roamingSubIds = new HashSet<>();
    /** Operator a cell scan finds per subscription: SPState, mOperatorAlphaLong, ... */
    public final Map<Integer, Map<String, String>> scanResults = new HashMap<>();
    public boolean airplaneMode;
    public int defaultDataSubId = -1;

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public synchronized void enableAirplaneMode(boolean enable) {
        airplaneMode = enable;
    }

    @Override
    public synchronized boolean isAirPlaneModeEnabel() {
        return airplaneMode;
    }

    @Override
    public synchronized void forgetSavedWifi() {
    }

    @Override
    public synchronized Map<String, String> getCellNetworkScanResults(int subId) {
        Map<String, String> found = scanResults.get(subId);
        return found == null || airplaneMode ? new HashMap<>() : new HashMap<>(found);
    }

    @Override
    public synchronized boolean getDataRoamingEnabled(int subId) {
        return roamingSubIds.contains(subId);
    }

    @Override
    public synchronized void setDataRoamingEnabled(int subId, boolean enable) {
        if (enable) {
            roamingSubIds.add(subId);
        } else {
            roamingSubIds.remove(subId);
        }
    }

    @Override
    public synchronized int[] getSubId(int slotIndex) {
        Integer id = slots.get(slotIndex);
        return id == null ? new int[0] : new int[]{id};
    }

    @Override
    public synchronized boolean isDualSim() {
        return slots.size() > 1;
    }

    @Override
    public synchronized boolean isSimCardLock(int subId) {
        return lockedSubIds.contains(subId);
    }

    @Override
    public synchronized void setDefaultDataSubId(int subId) {
        defaultDataSubId = subId;
    }
}
