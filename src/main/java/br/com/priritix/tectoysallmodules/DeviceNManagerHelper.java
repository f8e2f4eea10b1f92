package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.wisnmanager.NManager;

public abstract class DeviceNManagerHelper {

    /**
     * Writes the log entry first, so the message is recorded even if fetching the manager from
     * DeviceContext throws.
     */
    public static NManager logAndGetNManager(
            CalmezaFileLogger fileLogger,
            EModuleLogger logger,
            String message,
            Throwable error) {

        // Logs the event using the provided logger
        fileLogger.writeLog(logger, message, error);

        // Returns the NManager instance from the DeviceContext
        return DeviceContext.getInstance().getNManager();
    }
}
