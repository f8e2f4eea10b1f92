/*
 * Validates a PIN-entry request and forwards it to the dorvovan PED from CalmezaAPIProxy. It
 * writes start, call and end entries to the SPPed log.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

public abstract class PinInputHelper {

    /**
     * Validates the timeout and PIN length, then calls the dorvovan PED. Every failure leaves as this
     * package's SPPedException: a vendor failure becomes PED_ERROR, a failed check becomes
     * INVALID_PARAMETER, and anything else becomes GENERIC_ERROR wrapping the cause.
     */
    public static void inputPin(String expPinLen, long waitTimeMillis, byte bypass) throws SPPedException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - inputPinSP.\n" + "Param sent by user: \n" + "expPinLen: " + expPinLen + "\ntimeoutMs: " + waitTimeMillis + "\nmode: " + bypass, null);

            // Accepts 0 through 300000 ms inclusive. For example, 300000 passes, while 300001 and
            // -1 are rejected before the PED is touched.
            if (waitTimeMillis > 300000 || (waitTimeMillis < 0)) {
                EPedReturnsSP retInvalidParam = EPedReturnsSP.INVALID_PARAMETER;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Invalid param to timeoutMs. Param sent by user: " + waitTimeMillis, new SPPedException(retInvalidParam));
                throw new SPPedException(retInvalidParam);
            }

            // Only null or empty is rejected. Any other string goes to the PED unchanged, whatever
            // its contents.
            if (expPinLen == null || expPinLen.isEmpty()) {
                EPedReturnsSP retInvalidParam = EPedReturnsSP.INVALID_PARAMETER;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Invalid param to expPinLen, can not be empty or null. Param sent by user: " + expPinLen, new SPPedException(retInvalidParam));
                throw new SPPedException(retInvalidParam);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Executing dorvovan inputPin method...", null);
            // A vendor failure here raises the dorvovan SPPedException, which the first catch
            // turns into PED_ERROR.
            CalmezaAPIProxy.getSPIPed().inputPinSP(expPinLen, waitTimeMillis, bypass);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - inputPinSP.", null);

        } catch (br.com.dorvovan.ped.SPPedException e) {
            // The vendor exception is neither logged nor attached as a cause, so only the
            // PED_ERROR code reaches the caller.
            EPedReturnsSP retPedError = EPedReturnsSP.PED_ERROR;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Error in executing operation", new SPPedException(retPedError));
            throw new SPPedException(retPedError);
        } catch (SPPedException e) {
            // Catches the two validation throws above and rethrows a new exception with
            // INVALID_PARAMETER and no cause. Any other calmeza SPPedException raised in the try
            // would also come out as INVALID_PARAMETER.
            EPedReturnsSP retInvalidParam = EPedReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Invalid param set to execute the method.", new SPPedException(retInvalidParam));
            throw new SPPedException(retInvalidParam);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Something wrong happened trying to execute the method.", new Exception(e));
            EPedReturnsSP retErroGenerico = EPedReturnsSP.GENERIC_ERROR;
            // Unlike the other branches, this one keeps the original exception as the cause,
            // wrapped in a new Exception.
            throw new SPPedException(retErroGenerico.getCod(), retErroGenerico.getRetString(), new Exception(e));
        }
    }
}
