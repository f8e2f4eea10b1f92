/*
 * Turns one ENavigationKeySP value, naming either a single key or a combination, into one to three
 * enableNavigationKeySP calls on the system proxy, each with the same enable flag. Start and end
 * are logged. Any exception from the proxy is logged and rethrown as a GENERIC_ERROR
 * SPSysException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ENavigationKeySP;

public abstract class NavigationKeyHelper {

    public static void enableNavigationKey(ENavigationKeySP navigationKey, boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - EnableNavigationKey", null);

        try {
            // Maps the calmeza key enum onto the br.com.dorvovan.sys one by name. A null
            // navigationKey throws NullPointerException inside the try, so it also becomes
            // GENERIC_ERROR. A constant with no case makes no call but still logs END.
            switch (navigationKey) {
                case BACK:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.BACK, enable);
                    break;
                case HOME:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.HOME, enable);
                    break;
                case RECENT:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.RECENT, enable);
                    break;
                // Combined keys are applied one call at a time with no rollback. If the second
                // call throws, the first key has already changed state. For BACK_HOME the order is
                // HOME, then BACK.
                case BACK_HOME:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.HOME,   enable);
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.BACK,   enable);
                    break;
                case BACK_RECENT:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.BACK,   enable);
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.RECENT, enable);
                    break;
                case RECENT_HOME:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.RECENT, enable);
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.HOME,   enable);
                    break;
                case BACK_HOME_RECENT:
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.BACK,   enable);
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.HOME,   enable);
                    CalmezaAPIProxy.getSys().enableNavigationKeySP(br.com.dorvovan.sys.ENavigationKeySP.RECENT, enable);
                    break;
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - EnableNavigationKey", null);
        } catch (Exception e) {
            e.printStackTrace();
            // This error entry passes null instead of the exception, so the log records no cause.
            // The message survives only in the wrapped SPSysException.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - EnableNavigationKey", null);
            EGenericsReturnsSP codigoRet = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPSysException(codigoRet.getCode(), codigoRet.getRetString(),new Exception(e.getMessage()));
        }
    }
}
