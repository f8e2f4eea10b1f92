/*
 * Logs a service-unavailable error to the SPIcc module log with the caller's message, then throws
 * SPICCException carrying the SERVICE_UNAVAILABLE code and text. The method never returns
 * normally.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPICCException;

public abstract class IccErrorHelper {

    public static void throwIccServiceUnavailable(String logMessage) throws SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, logMessage, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
        EGenericsReturnsSP codigoRet = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
        throw new SPICCException(codigoRet.getCode(), codigoRet.getRetString(), new Exception(codigoRet.getRetString()));
    }
}
