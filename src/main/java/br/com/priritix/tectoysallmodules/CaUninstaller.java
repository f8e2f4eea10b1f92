/*
 * Wraps one uninstall call on the Calmeza system proxy with file logging and error translation, so
 * callers see only SPSysException. An empty index is rejected before the proxy is reached, and any
 * failure from the proxy becomes a generic error.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class CaUninstaller {

    public static boolean uninstallCA2(String index) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] -  UninstallCA", null);
        // A null index throws NullPointerException here, outside the try, so it is not translated.
        // The INVALID_PARAMETER exception below is also thrown outside the catch and reaches the
        // caller unchanged.
        if (index.isEmpty()) {
            ESysReturnsSP codigoRet = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] -  UninstallCA", new SPSysException(codigoRet));
            throw new SPSysException(codigoRet);
        }
        else{
            try {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] -  UninstallCA", null);
                return CalmezaAPIProxy.getSys().uninstallCA(index);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] -  UninstallCA", new Exception(e.getMessage()));
                EGenericsReturnsSP codigoRet = EGenericsReturnsSP.GENERIC_ERROR;
                throw new SPSysException(codigoRet.getCode(),codigoRet.getRetString(), new Exception(e.getMessage()));
            }
        }
    }
}
