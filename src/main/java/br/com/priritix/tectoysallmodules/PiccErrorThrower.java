/*
 * Provides one helper that reports the PICC service as unavailable by logging and throwing.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccException;

public abstract class PiccErrorThrower {

    /**
     * Never returns normally: logs "[EXCEPTION] - " plus origem, then throws SPPiccException
     * carrying SERVICE_UNAVAILABLE's code and text.
     */
    public static void throwPiccError(String origem) throws SPPiccException {
        EGenericsReturnsSP resposta = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ".concat(origem), new Exception(resposta.getRetString()));
        throw new SPPiccException(resposta.getCode(), resposta.getRetString(), new Exception(resposta.getRetString()));
    }
}
