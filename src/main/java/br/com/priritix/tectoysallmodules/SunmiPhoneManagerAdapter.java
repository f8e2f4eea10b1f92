/*
 * Implements the SP phone-manager interface over the manufacturer's payment services: BasicOptV2
 * handles roaming, airplane mode and network mode, INetworkManager handles saved Wi-Fi, an inner
 * phone manager sets the default data subscription, and Android settings give airplane state. Most
 * operations first check a shared availability flag and throw SERVICE_UNAVAILABLE when it is off.
 * They then log the parameters and call the service, mapping a nonzero result through
 * SpReturnCodes.phoneManagerResult and a RemoteException to a generic-error SPPhoneException.
 * Several interface methods always throw METHOD_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.PhoneStateListener;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

import java.util.List;

import lombok.SneakyThrows;
import sunmi.paylib.SunmiPayKernel;

public final class SunmiPhoneManagerAdapter implements SPIPhoneManager {
    public final BasicOptV2 basicOpt;
    public final INetworkManager networkManager;
    public final Context context;
    /**
     * Inner phone manager from the payment library; it is initialised in the constructor and used
     * only by setDefaultDataSubIdSP.
     */
    public final sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager phoneManager;


    public SunmiPhoneManagerAdapter(BasicOptV2 basicOptV2, INetworkManager networkManager,
                                    sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager phoneManager,
                                    Context context) {
        this.basicOpt = basicOptV2;
        this.networkManager = networkManager;
        this.context = context;
        this.phoneManager = phoneManager;
        // The inner manager is initialised with the context as the last constructor step, before
        // any SP method can reach it.
        phoneManager.init(context);

    }

    @Override
    public void setDataRoamingEnabledSP(int subId, boolean enable) throws SPPhoneException {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "setDataRoamingEnabled started", null);
        // Availability is checked before the parameters are logged or the service is called, so
        // nothing is sent to the device while services are down.
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    "setDataRoamingEnabled",
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                "setDataRoamingEnabled Param sent by user: enable: " + enable + "\nsubId: " + subId, null);
        try {
            // A return of 0 means success; any other value is logged and translated by
            // phoneManagerResult into an SP error code.
            int retorno = this.basicOpt.setDataRoamingEnable(subId, enable);
            if (retorno != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                        "setDataRoamingEnabled",
                        new Exception("The manufacturer's method had an unexpected return: " + retorno));
                // The RemoteException handler below does not catch this SPPhoneException, so the
                // mapped code reaches the caller unchanged.
                throw new SPPhoneException(SpReturnCodes.phoneManagerResult(retorno));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    "setDataRoamingEnabled",
                    new Exception(e.getMessage()));
            // A remote-call failure loses its specific cause: the caller gets the generic error
            // code and text, and only the message is kept in the wrapped exception.
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public boolean getDataRoamingEnabledSP(int subId) throws SPPhoneException {
        // This method and the others that only throw METHOD_UNAVAILABLE (dual SIM, SIM lock, cell
        // scan and phone-state listening) make no service call in this adapter.
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isDualSimSP() throws SPPhoneException {
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int[] getSubIdSP(int slot) throws SPPhoneException {
        // Unlike the other service calls, this path skips the availability check and uses the
        // kernel singleton's network manager rather than the injected one.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetSubId started", null);
        try {
            // The result does not depend on slot: it is a one-element array holding the slot the
            // kernel reports as current, for example {1} when that slot is 1.
            return new int[]{SunmiPayKernel.getInstance().mINetworkManager.getCurrentNetworkSlot()};
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    "GetSubId",
                    new Exception(e.getMessage()));
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public boolean isSimCardLockSP(int subId) throws SPPhoneException {
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    @SneakyThrows
    public void setDefaultDataSubIdSP(int subId) {

        final String LOG_TAG = "setDefaultDataSubId";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, LOG_TAG + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                LOG_TAG + " Param sent by user: subId: " + subId, null);
        try {
            // Any exception from the inner manager, checked or not, is caught below and reported
            // as a generic error.
            this.phoneManager.setDefaultDataSubIdSP(subId);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public List getCellNetworkScanResultsSP(int subId) throws SPPhoneException {
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void listenPhoneStateSP(PhoneStateListener listener, int events, int subId) throws SPPhoneException {
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    @SneakyThrows
    public boolean isAirplaneModeEnableSP() {
        Context context = this.context;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "isAirplaneModeEnableSP started", null);
        // Availability is checked here even though the value is read from Android settings rather
        // than from the services.
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    "isAirplaneModeEnableSP",
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }
        try {
            // The setting is read as an int with default 0, so a missing value reads as off and
            // any nonzero value as on.
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    "isAirplaneModeEnableSP",
                    new Exception(e.getMessage()));
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));

        }
    }

    @Override
    @SneakyThrows
    public void enableAirplaneModeSP(boolean enable) {
        final String LOG_TAG = "EnableAirplaneMode";
        BasicOptV2 basicOpt = this.basicOpt;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, LOG_TAG + " started", null);

        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                LOG_TAG + " Param sent by user: enable: " + enable, null);
        try {
            // The same convention as the roaming call applies: 0 means success and anything else
            // is mapped to an SP error code.
            int retorno = basicOpt.setAirplaneMode(enable);
            if (retorno != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                        LOG_TAG,
                        new Exception("The manufacturer's method had an unexpected return:  code: " + retorno));
                throw new SPPhoneException(SpReturnCodes.phoneManagerResult(retorno));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    @SneakyThrows
    public void forgetSavedWifiSP() {
        final String LOG_TAG = "forgetSavedWifi";
        INetworkManager networkManager = this.networkManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, LOG_TAG + " started", null);

        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }

        try {
            // Any value the call returns is ignored; only a RemoteException counts as failure.
            networkManager.forgetSavedWifi();
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPPhoneException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    @SneakyThrows
    public boolean setPreferredNetworkTypeSP(int networkType) {
        // The setter is built before the availability check, so it is created even when the call
        // then fails with SERVICE_UNAVAILABLE; it carries both service handles for the mode
        // change.
        PreferredNetworkSetter setter = new PreferredNetworkSetter(basicOpt, networkManager);
        final String LOG_TAG = "setPreferredNetworkMode";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, LOG_TAG + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                    LOG_TAG,
                    new Exception(EPrinterReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPPhoneException(EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager,
                LOG_TAG + " Param sent by user: networkType: " + networkType, null);
        // Maps the SP network type to the manufacturer's preferred network mode
        switch (networkType) {
            // SP types 1 to 5 map to manufacturer modes 22, 3, 1, 2 and 11; for example,
            // networkType 4 becomes apply(2), and apply's boolean is returned as is.
            case 1:
                return setter.apply(22);
            case 2:
                return setter.apply(3);
            case 3:
                return setter.apply(1);
            case 4:
                return setter.apply(2);
            case 5:
                return setter.apply(11);
            default:
                // Values outside 1 to 5, including 0 and negatives, are rejected before any call
                // reaches the setter.
                throw new SPPhoneException(EPhoneManagerReturnsSP.INVALID_PARAMETER);
        }
    }

}
