/*
 * Adapts a vendor IPhoneManager to the SPIPhoneManager interface by forwarding each call to the
 * manager held in a final field. Every forwarding method follows one pattern. It logs that it
 * started, logs the caller's arguments when there are any, then delegates. A PhoneException is
 * turned into an SPPhoneException carrying the GENERIC_ERROR code and text, and sneakyThrow raises
 * it unchecked. When the wrapped manager is null, each method passes its own name to
 * PhoneServiceGuard.throwServiceUnavailable instead of delegating. The cellular network scan
 * method does not delegate at all and reports the method as unavailable.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.telephony.PhoneStateListener;

import br.com.brariren.phonemanager.IPhoneManager;
import br.com.brariren.phonemanager.PhoneException;
import br.com.brariren.phonemanager.impl.PhoneManager;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.phonemanager.SPPhoneException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

import java.util.List;

public final class PhoneManagerAdapter implements SPIPhoneManager {
    /**
     * Set once in the constructor and read by every forwarding method; a null value sends all of
     * them to the service-unavailable branch.
     */
    public final IPhoneManager phoneManager;

    /**
     * The context argument is neither stored nor used. A null manager is not rejected here, but it
     * makes every later call take the unavailable branch.
     */
    public PhoneManagerAdapter(PhoneManager manager, Context context) {
        this.phoneManager = manager;
    }

    @Override
    public int[] getSubIdSP(int slot) {
        logDebug(EModuleLogger.SPPhoneManager, "GetSubId started");
        IPhoneManager publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            // The slot is logged before the vendor call, so the log shows the argument even when
            // the call then fails.
            LogHelper.log("GetSubId Param sent by user: ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                int[] subIds = publicPhoneManager.getSubId(slot);
                // A null array from the vendor is not passed through. It becomes the same
                // GENERIC_ERROR SPPhoneException as a thrown PhoneException, so a normal return
                // here always yields a non-null array.
                if (subIds != null) {
                    return subIds;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetSubId", new Exception("The manufacturer's method called returned null: "));
                    // GENERIC_ERROR is used for every vendor failure, so the code and text of the
                    // SPPhoneException never tell failures apart; the detail is carried only in
                    // the wrapped message.
                    EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                    // sneakyThrow never returns normally, and writing throw in front of it tells
                    // the compiler this path ends.
                    throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                            new Exception("The manufacturer's method called returned null: ")));
                }
            } catch (PhoneException phoneException) {
                // The stack trace goes to standard error. Only the message text is logged and
                // wrapped, so the PhoneException's type and trace are not part of the
                // SPPhoneException's cause.
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetSubId", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            // fail always throws
            PhoneServiceGuard.throwServiceUnavailable("GetSubId");
            // Reached only if the guard returns normally, in which case throw null raises a
            // NullPointerException. The statement also lets the compiler accept that this
            // value-returning method ends here.
            throw null;
        }
    }

    @Override
    public void enableAirplaneModeSP(boolean enable) {
        logDebug(EModuleLogger.SPPhoneManager, "EnableAirplaneMode started");
        IPhoneManager publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            // Boolean arguments are logged through BooleanLogHelper, while int arguments elsewhere
            // go through LogHelper.
            BooleanLogHelper.logMessage("EnableAirplaneMode Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                // Returns nothing, so the caller learns of success only from the absence of an
                // exception.
                publicPhoneManager.enableAirplaneMode(enable);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "EnableAirplaneMode", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("EnableAirplaneMode");
            throw null;
        }
    }

    @Override
    public void forgetSavedWifiSP() {
        logDebug(EModuleLogger.SPPhoneManager, "ForgetSavedWifi started");
        var publicPhoneManager = this.phoneManager;

        // With no argument to log, this goes straight from the start message to the vendor call.
        if (publicPhoneManager != null) {
            try {
                publicPhoneManager.forgetSavedWifi();
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ForgetSavedWifi", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("ForgetSavedWifi");
            throw null;
        }
    }

    @Override
    public boolean getDataRoamingEnabledSP(int sub_id) {
        logDebug(EModuleLogger.SPPhoneManager, "GetDataRoamingEnabled started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            LogHelper.log("GetDataRoamingEnabled Param sent by user: ", sub_id, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                // The vendor's boolean is returned unchanged, and sub_id is passed on without any
                // range check here.
                return publicPhoneManager.getDataRoamingEnabled(sub_id);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "GetDataRoamingEnabled", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("GetDataRoamingEnabled");
            throw null;
        }
    }

    @Override
    public boolean isAirplaneModeEnableSP() {
        logDebug(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            try {
                // Returns the vendor's answer as is; only a PhoneException changes the outcome.
                return publicPhoneManager.isAirplaneModeEnable();
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsAirplaneModeEnable", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("IsAirplaneModeEnable");
            throw null;
        }
    }

    @Override
    public boolean isDualSimSP() {
        logDebug(EModuleLogger.SPPhoneManager, "IsDualSim started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            try {
                // Has no parameters, so only the start message is logged before delegating.
                return publicPhoneManager.isDualSim();
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsDualSim", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("IsDualSim");
            throw null;
        }
    }

    @Override
    public boolean isSimCardLockSP(int slot) {
        logDebug(EModuleLogger.SPPhoneManager, "IsSimCardLock started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            LogHelper.log("IsSimCardLock Param sent by user: ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                // The slot is passed on as given; which values are valid is left to the vendor
                // manager.
                return publicPhoneManager.isSimCardLock(slot);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "IsSimCardLock", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("IsSimCardLock");
            throw null;
        }
    }

    @Override
    public void listenPhoneStateSP(PhoneStateListener listener, int events, int sub_id) {
        logDebug(EModuleLogger.SPPhoneManager, "ListenPhoneState started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            // Both numeric arguments are joined into one string instead of going through
            // LogHelper, and the listener object itself is not logged.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ListenPhoneState Param sent by user: " + " events - " + events + " subId - " + sub_id, null);
            try {
                // The listener, event mask and subscription id reach the vendor manager unchanged.
                publicPhoneManager.listenPhoneState(listener, events, sub_id);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "ListenPhoneState", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("ListenPhoneState");
            throw null;
        }
    }

    @Override
    public void setDataRoamingEnabledSP(int sub_id, boolean enable) {
        logDebug(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            // Both arguments are logged in one concatenated line before the call, so the log
            // records the request even if the vendor call fails.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled Param sent by user: subId - " + sub_id + " enable - " + enable, null);
            try {
                // Returns nothing, so success is signalled only by the absence of an exception.
                publicPhoneManager.setDataRoamingEnabled(sub_id, enable);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDataRoamingEnabled", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("SetDataRoamingEnabled");
            throw null;
        }
    }

    @Override
    public void setDefaultDataSubIdSP(int sub_id) {
        logDebug(EModuleLogger.SPPhoneManager, "SetDefaultDataSubId started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            LogHelper.log("SetDefaultDataSubId Param sent by user: ", sub_id, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                // The subscription id goes to the vendor unchanged; no check against getSubIdSP
                // results is made here.
                publicPhoneManager.setDefaultDataSubId(sub_id);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetDefaultDataSubId", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("SetDefaultDataSubId");
            throw null;
        }
    }

    @Override
    public boolean setPreferredNetworkTypeSP(int network_type) {
        logDebug(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType started");
        var publicPhoneManager = this.phoneManager;

        if (publicPhoneManager != null) {
            LogHelper.log("SetPreferredNetworkType Param sent by user: ", network_type, CalmezaFileLogger.getInstance(), EModuleLogger.SPPhoneManager, null);
            try {
                return publicPhoneManager.setPreferredNetworkType(network_type, network_type);
            } catch (PhoneException phoneException) {
                phoneException.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPhoneManager, "SetPreferredNetworkType", new Exception(phoneException.getMessage()));
                EGenericsReturnsSP genericError = EGenericsReturnsSP.GENERIC_ERROR;
                throw sneakyThrow(new SPPhoneException(genericError.getCode(), genericError.getRetString(),
                        new Exception(phoneException.getMessage())));
            }
        } else {
            PhoneServiceGuard.throwServiceUnavailable("SetPreferredNetworkType");
            throw null;
        }
    }

    /**
     * Writes a log line with no exception attached; each public method uses it for its start
     * message.
     */
    private void logDebug(EModuleLogger module, String message) {
        CalmezaFileLogger.getInstance().writeLog(module, message, null);
    }

    /** Throws the given exception without it having to be declared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked SPPhoneException leaves the method
        // without a throws clause. The RuntimeException return type exists only so that callers
        // can write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public List getCellNetworkScanResultsSP(int ipc) throws SPPhoneException {
        // Ignores the wrapped manager, so it throws METHOD_UNAVAILABLE even when a manager is
        // present. It is the only method here that declares SPPhoneException.
        throw new SPPhoneException(EPhoneManagerReturnsSP.METHOD_UNAVAILABLE);
    }
}
