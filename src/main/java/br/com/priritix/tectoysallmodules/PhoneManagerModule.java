/*
 * Adapts a manufacturer IPhoneManager to SPIPhoneManager for airplane mode, SIM and subscription
 * queries, data roaming, the preferred network type and phone state listening. Most methods follow
 * the same path. They log a start entry, log the caller's arguments and delegate to the wrapped
 * manager. On a PhoneDevException they log its cause and throw an SPPhoneException, with the
 * return picked by PhoneManagerReturnsMapper from the device error code. Results pass back as the
 * manager returns them, except scan results, which are converted one by one. Forgetting saved
 * Wi-Fi is unsupported and always fails.
 */
package br.com.priritix.tectoysallmodules;

import android.telephony.PhoneStateListener;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

import com.pax.dal.IPhoneManager;
import com.pax.dal.entity.OperatorInfo;
import com.pax.dal.exceptions.PhoneDevException;

import java.util.ArrayList;
import java.util.List;

public final class PhoneManagerModule implements SPIPhoneManager {
    /**
     * Stored as given; if it is null, each delegating method throws NullPointerException at the
     * call, and the PhoneDevException handlers do not catch that.
     */
    public final IPhoneManager phoneManager;

    public PhoneManagerModule(IPhoneManager shared){
        this.phoneManager = shared;
    }

    @Override
    public final void enableAirplaneModeSP(boolean flag) throws SPPhoneException {
        // The conditional yields the field itself, so d is null exactly when the field is.
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "EnableAirplaneMode started", null);

        // Boolean arguments go through BooleanLogHelper and int arguments through LogHelper; both
        // helpers are handed the same file logger as the direct writeLog calls.
        BooleanLogHelper.logMessage("EnableAirplaneMode Param sent by user:  enable: ", flag, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try{
            d.enableAirplaneMode(flag);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            // The logged exception wraps the PhoneDevException's cause, not the exception itself,
            // so the logged entry depends on that cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "EnableAirplaneMode", new Exception(e.getCause()));
            // Callers see the SP return mapped from the device error code, not the manufacturer's
            // code.
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void forgetSavedWifiSP() throws SPPhoneException {
        // Throws on every call, before any logging and without touching the manager.
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final List getCellNetworkScanResultsSP(int subId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetCellNetworkScanResults started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetCellNetworkScanResults" + "Param sent by user: " + " subId: " + subId, null);

        // Built before the call, so an empty device list gives an empty result, while a null list
        // below is treated as an error.
        List operatorListResponse = new ArrayList();

        try {
            List<OperatorInfo> dalOperatorList = d.getCellNetworkScanResults(subId);

            // A null list becomes GENERIC_ERROR, with a cause naming the manufacturer call.
            if (dalOperatorList == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetCellNetworkScanResults", new Exception("The manufacturer's method called returned null: getCellNetworkScanResults"));
                throw new SPPhoneException(EPhoneManagerReturnsSP.GENERIC_ERROR.getCod(), EPhoneManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getCellNetworkScanResults"));
            }

            for (OperatorInfo operatorInfo : dalOperatorList) {
                // Each OperatorInfo is converted in device order, so the returned list holds only
                // SP operator objects.
                operatorListResponse.add(OperatorInfoConverter.toSPOperatorInfo(operatorInfo));
            }

        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetCellNetworkScanResults", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }

        return operatorListResponse;
    }

    @Override
    public final boolean getDataRoamingEnabledSP(int subId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetDataRoamingEnabled started", null);
        LogHelper.log("GetDataRoamingEnabled Param sent by user:  subId: ", subId, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try {
            return d.getDataRoamingEnabled(subId);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetDataRoamingEnabled", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final int[] getSubIdSP(int slotId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetSubId started", null);
        LogHelper.log("GetSubId Param sent by user:  slotId: ", slotId, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try {
            return d.getSubId(slotId);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetSubId", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final boolean isAirplaneModeEnableSP() throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable started", null);

        try {
            return d.isAirplaneModeEnable();
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final boolean isDualSimSP() throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;


        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsDualSim started", null);

        try {
            return d.isDualSim();
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsDualSim", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final boolean isSimCardLockSP(int subId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsSimCardLock started", null);
        LogHelper.log("IsSimCardLock Param sent by user:  subId: ", subId, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try {
            return d.isSimCardLock(subId);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsSimCardLock", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void listenPhoneStateSP(PhoneStateListener phoneStateListener, int what, int subId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ListenPhoneState started", null);
        // Logs subId and the event mask what together in one entry, with subId first.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, MessageFormatter.format("ListenPhoneState Param sent by user:  subId: ", subId, " events: ", what), null);

        try {
            d.listenPhoneState(phoneStateListener, what, subId);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ListenPhoneState", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void setDataRoamingEnabledSP(int subId, boolean enabled) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled started", null);
        // Both arguments are concatenated into a single entry here instead of going through a
        // helper.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled Param sent by user:  subId: " + subId + " enable: " + enabled, null);

        try {
            d.setDataRoamingEnabled(subId, enabled);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void setDefaultDataSubIdSP(int subId) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDefaultDataSubId started", null);
        LogHelper.log("SetDefaultDataSubId Param sent by user:  subId: ", subId, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try {
            d.setDefaultDataSubId(subId);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDefaultDataSubId", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final boolean setPreferredNetworkTypeSP(int networkType) throws SPPhoneException {
        IPhoneManager d = this.phoneManager == null ? null : this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType started", null);
        LogHelper.log("SetPreferredNetworkType Param sent by user:  networkType: ", networkType, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);

        try {
            // The manager's boolean is returned as is; a false result does not become an
            // exception.
            return d.setPreferredNetworkType(networkType);
        } catch (PhoneDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType", new Exception(e.getCause()));
            throw new SPPhoneException(PhoneManagerReturnsMapper.fromCode(e.getErrCode()));
        }
    }
}
