/*
 * Rejects PICC input that is null, empty or made only of zero bytes. Each rejection logs a reason
 * and then throws SPICCException with INVALID_PARAMETER.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.enums.EIccReturnsSP;

public final class NonZeroValidator {

    public static NonZeroValidator sharedInstance;

    public static void checkNotEmpty(byte[] data) throws SPICCException {
        if (data == null || data.length == 0) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Value can't be null", null);
            throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
        }

        // One nonzero byte is enough to pass, so {0,0,5} returns here while {0,0,0} falls through
        // to the error.
        for (byte b : data) {
            if (b != 0) {
                return;
            }
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Value cannot be empty", null);
        throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
    }
}
