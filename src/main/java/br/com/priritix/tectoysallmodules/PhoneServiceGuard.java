/*
 * Logs a service-unavailable error under the SPPed logger module and throws it as an
 * SPPhoneException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.phonemanager.SPPhoneException;

import lombok.SneakyThrows;

public abstract class PhoneServiceGuard {
    @SneakyThrows
    public static void throwServiceUnavailable(String operation) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, operation, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
        throw new SPPhoneException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode(), EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString(), new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
    }
}
