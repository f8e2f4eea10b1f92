/*
 * Receives the platform init result code and logs it, with a message prefix, under the
 * SPCommManager module through LogHelper. It takes no other action.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.dorvovan.oaf.apiv3.platform.OnPlatformInitListener;

public final class PlatformInitListener implements OnPlatformInitListener {

    @Override
    public final void onPlatformInitResult(int i) {
        String msg = "initPlatform - onPlatformInitResult: ";
        int value = i;
        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger logger = EModuleLogger.SPCommManager;
        LogHelper.log(msg, value, fileLogger, logger, null);
    }

}
