/*
 * Writes the Sys module's user parameters to the file log and raises its service-unavailable
 * error. Each log helper only builds a message, while throwServiceUnavailable never returns.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.List;
import java.util.Map;

/**
 * The Sys module's log and error helper, like MagErrorThrower and CommParamLogger for theirs.
 */
public abstract class PosLogHelper {

    /**
     * Always throws SPSysException SERVICE_UNAVAILABLE, without a throws clause, after logging the
     * method name.
     */
    public static void throwServiceUnavailable(String method) {
        ESysReturnsSP ret = ESysReturnsSP.SERVICE_UNAVAILABLE;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(ret.getRetString()));
        // Routing through sneakyThrow lets the SPSysException leave without a throws clause. The
        // throw keyword is only there to satisfy the compiler, since sneakyThrow itself throws.
        throw sneakyThrow(new SPSysException(ret.getCod(), ret.getRetString(), new Exception(ret.getRetString())));
    }

    /**
     * The list is printed through string concatenation, so a null list logs as "null".
     */
    public static void logRemoveRecentTasks(List<?> tasks) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "RemoveRecentTasks Param sent by user: " + tasks, null);
    }

    /**
     * param must not be null, because its getters are called directly.
     */
    public static void logSetNtpServerParam(SPNtpServerParam param) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam Param sent by user: getNtpServer - "
                + param.getNtpServer() + " getTimeout - " + param.getTimeout(), null);
    }

    public static void logDisablePosMenu(Map<?, ?> menus) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu Param sent by user: " + menus, null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
