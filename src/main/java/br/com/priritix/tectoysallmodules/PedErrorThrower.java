package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;

/**
 * Static utility that logs and throws a service-unavailable {@link SPPedException}.
 *
 * <p>No instances of this class should ever exist.</p>
 *
 * <p>The exception is logged to {@link EModuleLogger#SPPed} before being thrown.</p>
 */
public abstract class PedErrorThrower {

    /**
     * Logs and throws the {@link EGenericsReturnsSP#SERVICE_UNAVAILABLE} exception
     * for the given method name.
     */
    public static void throwPedError(String message) throws SPPedException {
        // The log entry carries the caller's message, while the thrown exception carries only the
        // generic service-unavailable text.
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed, message,
                new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
        // This method never returns normally.
        throw new SPPedException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode(),
                EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
    }
}
