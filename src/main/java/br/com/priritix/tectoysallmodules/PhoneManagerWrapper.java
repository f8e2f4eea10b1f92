/*
 * Implements the SP phone manager on top of the phone manager from DeviceContext, which is looked
 * up on every call. The delegating methods share one path: log a start entry, throw through
 * PhoneServiceGuard when no phone manager is available, log the user parameter if there is one,
 * and call the device. On PhoneException they print and log it, then rethrow an SPPhoneException
 * whose code is looked up from the device return value's text. Lombok's @SneakyThrows lets these
 * checked exceptions escape undeclared. The remaining methods make no device call and return fixed
 * values.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.telephony.PhoneStateListener;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;

import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;
import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.PhoneException;

public final class PhoneManagerWrapper implements SPIPhoneManager {
    /**
     * The context argument is neither stored nor used; all device access goes through
     * DeviceContext.getInstance().
     */
    public PhoneManagerWrapper(Context context) {
    }

    @Override
    @SneakyThrows
    public final void enableAirplaneModeSP(boolean bEnable) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "EnableAirplaneMode started", null);
        // The start entry is written before this check, so a missing phone manager still leaves a
        // start line in the log, followed by the guard's exception.
        if (DeviceContext.getInstance().getPhoneManager() == null) {
            PhoneServiceGuard.throwServiceUnavailable("EnableAirplaneMode");
            // unreachable: serviceUnavailable throws
            throw null;
        }
        // The parameter is logged before the device call, so it is recorded even when the call
        // fails.
        BooleanLogHelper.logMessage("EnableAirplaneMode Param sent by user: ", bEnable, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
        try {
            DeviceContext.getInstance().getPhoneManager().enableAirplaneMode(bEnable);
        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,"EnableAirplaneMode", new Exception(e.getMessage()));
            // String.valueOf passes the toString text of the device return value to fromName, and
            // a null return value becomes the string "null".
            throw new SPPhoneException(PhoneManagerReturnByName.fromName(String.valueOf(e.getEPhoneManagerReturns())));
        }
    }

    @Override
    @SneakyThrows
    public final void forgetSavedWifiSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ForgetSavedWifi started", null);
        if (DeviceContext.getInstance().getPhoneManager() == null) {
            PhoneServiceGuard.throwServiceUnavailable("ForgetSavedWifi");
            // unreachable: serviceUnavailable throws
            throw null;
        }
        try {
            DeviceContext.getInstance().getPhoneManager().forgetSavedWifi();
        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ForgetSavedWifi", new Exception(e.getMessage()));
            throw new SPPhoneException(PhoneManagerReturnByName.fromName(String.valueOf(e.getEPhoneManagerReturns())));
        }
    }

    @Override
    public final List getCellNetworkScanResultsSP(int subId) {
        // Makes no device call: every subId yields an empty list.
        return Collections.emptyList();
    }

    @Override
    public final boolean getDataRoamingEnabledSP(int subId) {
        // Always false, whatever subId is passed.
        return false;
    }

    @Override
    public final int[] getSubIdSP(int slotIndex) {
        // Returns a new zero-length array for every slotIndex, so callers that iterate over it see
        // no subscription ids.
        return new int[0];
    }

    @Override
    @SneakyThrows
    public final boolean isAirplaneModeEnableSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable started", null);
        if (DeviceContext.getInstance().getPhoneManager() == null) {
            PhoneServiceGuard.throwServiceUnavailable("IsAirplaneModeEnable");
            // unreachable: serviceUnavailable throws
            throw null;
        }
        try {
            // The device result is returned unchanged; only a PhoneException is converted.
            return DeviceContext.getInstance().getPhoneManager().isAirplaneModeEnable();
        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable", new Exception(e.getMessage()));
            throw new SPPhoneException(PhoneManagerReturnByName.fromName(String.valueOf(e.getEPhoneManagerReturns())));
        }
    }

    @Override
    public final boolean isDualSimSP() {
        return false;
    }

    @Override
    @SneakyThrows
    public final boolean isSimCardLockSP(int slotIndex) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsSimCardLock started", null);
        if (DeviceContext.getInstance().getPhoneManager() == null) {
            PhoneServiceGuard.throwServiceUnavailable("IsSimCardLock");
            // unreachable: serviceUnavailable throws
            throw null;
        }
        LogHelper.log("IsSimCardLock Param sent by user: ", slotIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
        try {
            // slotIndex is passed to the device without a range check here.
            return DeviceContext.getInstance().getPhoneManager().isSimCardLock(slotIndex);
        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsSimCardLock", new Exception(e.getMessage()));
            throw new SPPhoneException(PhoneManagerReturnByName.fromName(String.valueOf(e.getEPhoneManagerReturns())));
        }

    }

    /**
     * Registers nothing: the listener, events mask and slotIndex are ignored, so the listener
     * receives no callbacks from this class.
     */
    @Override
    public final void listenPhoneStateSP(PhoneStateListener mListener, int events, int slotIndex) {
    }

    @Override
    @SneakyThrows
    public final boolean setPreferredNetworkTypeSP(int type) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType started", null);
        if (DeviceContext.getInstance().getPhoneManager() == null) {
            PhoneServiceGuard.throwServiceUnavailable("SetPreferredNetworkType");
            // unreachable: serviceUnavailable throws
            throw null;
        }
        LogHelper.log("SetPreferredNetworkType Param sent by user: ", type, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
        try {

            // Returns the device's own success flag, so a false result is passed back rather than
            // turned into an exception.
            return DeviceContext.getInstance().getPhoneManager().setPreferredNetworkType(type);

        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType", new Exception(e.getMessage()));
            throw new SPPhoneException(PhoneManagerReturnByName.fromName(String.valueOf(e.getEPhoneManagerReturns())));
        }
    }

    /**
     * Does nothing with subId or enabled, and getDataRoamingEnabledSP keeps returning false
     * afterwards.
     */
    @Override
    public final void setDataRoamingEnabledSP(int subId, boolean enabled) {

    }

    @Override
    public final void setDefaultDataSubIdSP(int subId) {

    }
}
