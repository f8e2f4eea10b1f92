/*
 * Logs a service-unavailable error under the magnetic-stripe module, then throws an SPMagException
 * carrying the same generic code and text.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPMagException;

import lombok.SneakyThrows;

public abstract class MagErrorThrower
{
  @SneakyThrows
  public static void throwServiceUnavailable(String message)
  {
    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, message, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
    throw new SPMagException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode(), EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString(), new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
  }
}
