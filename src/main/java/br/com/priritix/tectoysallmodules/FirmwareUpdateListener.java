/*
 * Receives system-update callbacks through a binder stub and sends them to the module logger.
 * Progress is only logged. Each failure callback stores its return code in the shared
 * UpdateResult.lastResult and then logs the error text, so a reader of lastResult sees the last
 * failure written here.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.sunmi.tmsmaster.aidl.systemmanager.listener.OnSystemUpdateListener;

public final class FirmwareUpdateListener extends OnSystemUpdateListener.Stub {

    @Override
    public final void progress(int percent) {
        CalmezaFileLogger.getInstance().log(EModuleLogger.SPSys, "UPDATE FIRMWARE: Progress: " + percent + "%", null);
    }

    @Override
    public final void verifyPackageFail(String errMsg) {
        // updateSystemFail writes the same field, so whichever failure callback runs later decides
        // the stored code.
        UpdateResult.lastResult = ESysReturnsSP.UPDATE_VERIFY_ERR.getCod();
        StringLogHelper.log("UpdateFirmware verifyPackageFail: ", errMsg, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
    }

    @Override
    public final void updateSystemFail(String errMsg) {
        UpdateResult.lastResult = ESysReturnsSP.UPDATE_FAILED.getCod();
        StringLogHelper.log("UpdateFirmware updateSystemFail: ", errMsg, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
    }
}
