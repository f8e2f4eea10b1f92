/*
 * Implements SPIPhoneManager with three working operations: switching airplane mode, reading its
 * status and forgetting saved Wi-Fi networks. Each one delegates through CalmezaAPIProxy, logs
 * start and end markers, and turns any exception into an SPPhoneException with GENERIC_ERROR. The
 * remaining methods do nothing and return fixed values: an empty list, false or an empty array.
 */
package br.com.priritix.tectoysallmodules;

import android.telephony.PhoneStateListener;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

import java.util.Collections;
import java.util.List;

public final class PhoneManagerImpl implements SPIPhoneManager {

    @Override
    public final void enableAirplaneModeSP(boolean enable) throws SPPhoneException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[START] - enableAirplaneModeSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "Param sent by user: " + "\n" + "enable: " + enable, null);
            // Receives the integer code from whichever platform call runs below.
            int status;
            if(enable) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "enabling air plane mode...", null);
                status = CalmezaAPIProxy.getDeviceEngine().getPlatform().enableAirplaneMode();
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "disabling air plane mode...", null);
                status = CalmezaAPIProxy.getDeviceEngine().getPlatform().disableAirplaneMode();
            }
            // The status code is only logged, never checked, so a non-success code from the
            // platform still returns normally.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "Status result from enable air plane mode: " + status, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[END] - enableAirplaneModeSP", null);

        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[EXCEPTION] - enableAirplaneModeSP", new Exception(e));
            // The thrown exception is built from the enum alone; the original cause survives only
            // in the log line above.
            throw new SPPhoneException(EPhoneManagerReturnsSP.GENERIC_ERROR);
        }

    }

    @Override
    public final boolean isAirplaneModeEnableSP() throws SPPhoneException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[START] - isAirplaneModeEnableSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "Getting status Air planning...", null);
            // Reads the current state from the platform on every call; nothing is cached.
            boolean status = CalmezaAPIProxy.getDeviceEngine().getPlatform().getAirplaneModeStatus();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "Status air plane mode enable: " + status, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[END] - isAirplaneModeEnableSP", null);
            return status;
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[EXCEPTION] - isAirplaneModeEnableSP", new Exception(e));
            throw new SPPhoneException(EPhoneManagerReturnsSP.GENERIC_ERROR);
        }
    }

    @Override
    public final void forgetSavedWifiSP() throws SPPhoneException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[START] - forgetSavedWifiSP", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "Forgetting saved wifis...", null);
            // Forgetting Wi-Fi goes through the system module proxy rather than the device engine
            // platform used above.
            CalmezaAPIProxy.getSys().forgetSavedWifiSP();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[END] - forgetSavedWifiSP", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "[EXCEPTION] - forgetSavedWifiSP", new Exception(e));
            throw new SPPhoneException(EPhoneManagerReturnsSP.GENERIC_ERROR);
        }
    }

    /**
     * No listener is registered; the listener, events and subId are all ignored.
     */
    @Override
    public final void listenPhoneStateSP(PhoneStateListener phoneStateListener, int events, int subId) {

    }

    @Override
    public final List getCellNetworkScanResultsSP(int subId) {
        // Collections.emptyList is immutable, so callers that try to add results get
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public final boolean setPreferredNetworkTypeSP(int type) {
        // Reports failure without trying to change the network type.
        return false;
    }

    @Override
    public final int[] getSubIdSP(int slotId) {
        // Returns an array of length zero for every slot, so callers find no subscription ids.
        return new int[0];
    }

    @Override
    public final void setDefaultDataSubIdSP(int subId) {

    }

    @Override
    public final boolean getDataRoamingEnabledSP(int subId) {
        // Always reports roaming as disabled, whatever the subscription.
        return false;
    }

    @Override
    public final void setDataRoamingEnabledSP(int subId, boolean enabled) {

    }

    @Override
    public final boolean isDualSimSP() {
        // Always reports a single-SIM device.
        return false;
    }

    @Override
    public final boolean isSimCardLockSP(int subId) {
        // Always reports the SIM as unlocked, for any subId.
        return false;
    }
}
