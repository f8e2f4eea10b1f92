/*
 * Always ends by throwing: it logs the given message under SPComm, then throws an SPCommException
 * built from the SERVICE_UNAVAILABLE code and text, so a call to it never returns normally.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.comm.SPCommException;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class SpCommServiceGuard {
    public static void throwServiceUnavailable(String logMessage) throws SPCommException {
        ESysReturnsSP err = ESysReturnsSP.SERVICE_UNAVAILABLE;

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPComm,
                logMessage,
                new Exception(err.getRetString())
        );

        throw new SPCommException(
                err.getCod(),
                err.getRetString(),
                new Exception(err.getRetString())
        );
    }
}
