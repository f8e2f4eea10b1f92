/*
 * Validates a certificate file path and hands it to the system proxy's installCA, turning every
 * rejection or failure into a logged SPSysException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.io.File;

public abstract class CertInstaller {

   public static boolean installCA2(String path) throws SPSysException {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - InstallCA", null);
      // A null path fails here with NullPointerException before any check runs, while an empty
      // path gets INVALID_PARAMETER.
      if(path.isEmpty()) {
         CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA", new SPSysException(ESysReturnsSP.INVALID_PARAMETER));
         throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
      } else {
         File file = new File(path);
         if(file.exists() && file.isFile()) {
            String name = file.getName();
            // The text after the last dot must equal "0", ignoring case. "ca.0" passes, while
            // "ca.pem" yields "pem" and is rejected. A name with no dot is compared whole, since
            // lastIndexOf returns -1.
            if(!name.substring(name.lastIndexOf(".") + 1).equalsIgnoreCase("0")) {
               CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - InstallCA", new Exception("A extens\u00e3o do arquivo n\u00e3o \u00e9 a correta, mas \u00e9 um arquivo."));
               throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            } else {
               try {
                  return CalmezaAPIProxy.getSys().installCA(path);
               } catch (Exception e) {
                  e.printStackTrace();
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - InstallCA", new Exception(e.getMessage()));
                  // Any failure from the proxy, checked or not, is reported as GENERIC_ERROR, and
                  // only its message reaches the log.
                  throw new SPSysException(ESysReturnsSP.GENERIC_ERROR);
               }
            }
         } else {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - InstallCA", new Exception("O caminho n\u00e3o existe ou n\u00e3o \u00e9 um arquivo."));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
         }
      }
   }
}
