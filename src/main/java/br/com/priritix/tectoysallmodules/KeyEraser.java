/*
 * Erases keys from the payment security module through the SecurityOptV2 handle given at
 * construction. eraseAllKeys first checks that the Sunmi services are available, then sweeps two
 * fixed index ranges, deleting each key type in turn. It stops at the first call that reports a
 * non-zero result or throws RemoteException. Keys removed before a failure stay removed, since
 * nothing is rolled back.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;

public final class KeyEraser {

   /**
    * Held as given, and every deletion in eraseAllKeys goes through it.
    */
   public final SecurityOptV2 securityOpt;

   public KeyEraser(SecurityOptV2 securityOpt) {
      this.securityOpt = securityOpt;
   }

   public final void eraseAllKeys() {
      try {
         CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase started", null);
         // Checked once at the start, and availability is not read again during the loops.
         if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("Erase");
            // throwPedError does not return normally
            throw null;
         }

         int keyIndex = 0;
         // The first sweep covers key type 1 at indexes 0 to 99 inclusive, which makes 100 calls
         // when all succeed.
         while (keyIndex <= 99) {
            try {
               int result = this.securityOpt.deleteKey(1, keyIndex);
               if (result != 0) {
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt1",
                        new Exception("The manufacturer's method had an unexpected return:  deleteKey { "
                        + result + " }  keyIndex: " + keyIndex));
                  // SpReturnCodes.pedResult translates the device's non-zero code, so the caller
                  // sees a mapped PED code and the raw value appears only in the log.
                  throw new SPPedException(SpReturnCodes.pedResult(result));
               }
               keyIndex++;
            } catch (RemoteException e) {
               e.printStackTrace();
               CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt1", new Exception(e.getMessage()));
               // Every remote failure collapses to PED_ERROR, and only the message of the original
               // exception is kept.
               throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
            }
         }

         keyIndex = 0;
         // The second sweep covers indexes 0 to 19. At each index it deletes the types the logs
         // label SEC_MKSK (0), SEC_RSA_KEY (2) and SEC_SM2_KEY (3), then calls removeRSAKey. An
         // error on type 2 at index 5 leaves type 3 and removeRSAKey at that index untouched.
         while (keyIndex <= 19) {
            try {
               int mkskResult = this.securityOpt.deleteKey(0, keyIndex);
               if (mkskResult != 0) {
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt2",
                        new Exception("The manufacturer's method had an unexpected return:  deleteKey - SEC_MKSK { "
                        + mkskResult + " }  keyIndex: " + keyIndex));
                  throw new SPPedException(SpReturnCodes.pedResult(mkskResult));
               }
               int rsaResult = this.securityOpt.deleteKey(2, keyIndex);
               if (rsaResult != 0) {
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt2",
                        new Exception("The manufacturer's method had an unexpected return:  deleteKey - SEC_RSA_KEY { "
                        + rsaResult + " }  keyIndex: " + keyIndex));
                  throw new SPPedException(SpReturnCodes.pedResult(rsaResult));
               }
               int sm2Result = this.securityOpt.deleteKey(3, keyIndex);
               if (sm2Result != 0) {
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt2",
                        new Exception("The manufacturer's method had an unexpected return:  deleteKey - SEC_SM2_KEY { "
                        + sm2Result + " }  keyIndex: " + keyIndex));
                  throw new SPPedException(SpReturnCodes.pedResult(sm2Result));
               }
               int removeRsaResult = this.securityOpt.removeRSAKey(keyIndex);
               if (removeRsaResult != 0) {
                  CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt2",
                        new Exception("The manufacturer's method had an unexpected return:  deleteKey { "
                        + removeRsaResult + " }  keyIndex: " + keyIndex));
                  throw new SPPedException(SpReturnCodes.pedResult(removeRsaResult));
               }
               keyIndex++;
            } catch (RemoteException e) {
               e.printStackTrace();
               CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase opt2", new Exception(e.getMessage()));
               throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
            }
         }
      } catch (Throwable thrown) {
         // Catching Throwable here lets the checked SPPedException leave a method that declares no
         // throws clause, and runtime errors pass through unchanged.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
