package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EPosMenuSP;

import java.util.List;
import java.util.Map;

/**
 * The Sys module's counterpart of PedErrorThrower: logs and throws SERVICE_UNAVAILABLE, and logs
 * the arguments of the Sys calls that take a list, an NTP parameter or a menu map.
 */
public abstract class PosLogHelper {

    public static void throwServiceUnavailable(String method) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method,
                new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
        throw new SPSysException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode(),
                EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
    }

    public static void logRemoveRecentTasks(List recentTasks) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "RemoveRecentTasks Param sent by user: " + recentTasks, null);
    }

    public static void logSetNtpServerParam(SPNtpServerParam param) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam Param sent by user: "
                + (param == null ? null : param.getNtpServer()), null);
    }

    public static void logDisablePosMenu(Map<EPosMenuSP, Boolean> params) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "DisablePosMenu Param sent by user: " + params, null);
    }
}
