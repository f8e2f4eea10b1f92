/*
 * Receives app-install results from the Sunmi TMS service through an AIDL stub, logs each one to
 * the SPSys file log and keeps the latest outcome in the shared static
 * PedErrorCodes.defaultErrorCode.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.tmsmaster.aidl.softwaremanager.OnInstallAppListener;

/**
 * Listener that logs and records the result of an app installation
 */
public final class InstallAppListener extends OnInstallAppListener.Stub {
    @Override
    public void onInstallError(int err) {
        LogHelper.log("installApp - onInstallError() ", err, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
        // Error and failure store the raw code and success resets it to 0. The finished callback
        // only logs, so the value reflects the last error, failure or success callback received.
        PedErrorCodes.defaultErrorCode = err;
    }

    @Override
    public void onInstallFail(String apkName, int err) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "installApp - onInstallFail() " + err + " | " + apkName, null);
        PedErrorCodes.defaultErrorCode = err;
    }

    @Override
    public void onInstallFinished() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "installApp - onInstallFinished()", null);
    }

    @Override
    public void onInstallSuccess(String apkName) {
        StringLogHelper.log("installApp - onInstallSuccess() ", apkName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
        PedErrorCodes.defaultErrorCode = 0;
    }

}
