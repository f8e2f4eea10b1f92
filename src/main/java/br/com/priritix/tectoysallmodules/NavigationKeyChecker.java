/*
 * Asks the system UI manager service whether the navigation key chosen by param is enabled,
 * logging the call and the parameter first. Only a RemoteException is translated: it is logged and
 * replaced by SPSysException with SERVICE_UNAVAILABLE. Any other exception propagates unchanged.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import lombok.SneakyThrows;

public final class NavigationKeyChecker {

    /**
     * Set once by the constructor and never null-checked here; a null manager fails with
     * NullPointerException on the first check.
     */
    public final ISystemUIManager systemUiManager;

    public NavigationKeyChecker(ISystemUIManager systemUiManager) {
        this.systemUiManager = systemUiManager;
    }

    // SPSysException is thrown without being declared
    @SneakyThrows
    public final boolean checkNavigationKey(int param) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "checkKey started", null);
        LogHelper.log("checkKey Param sent by user: ", param, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
        boolean value;
        try {
            value = systemUiManager.isNavigationKeyEnabled(param);
        } catch (RemoteException e) {
            // The stack trace goes to standard error, and the message alone goes to the file log.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled", new Exception(e.getMessage()));
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
        return value;
    }
}
