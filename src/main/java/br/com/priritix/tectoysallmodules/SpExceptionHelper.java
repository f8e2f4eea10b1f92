/*
 * Logs the caller's message with the SERVICE_UNAVAILABLE return code, then throws that code as an
 * SPBaseException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.base.SPBaseException;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class SpExceptionHelper {

    public static void throwServiceUnavailable(String message) throws SPBaseException {
        ESysReturnsSP returnCode = ESysReturnsSP.SERVICE_UNAVAILABLE;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, message, new Exception(returnCode.getRetString()));
        // The thrown exception carries only the enum's code and text; the message argument goes to
        // the log alone.
        throw new SPBaseException(returnCode.getCod(), returnCode.getRetString(), new Exception(returnCode.getRetString()));
    }

}
