/*
 * Checks the request, asks the dorvovan SPIPed for the PIN block and turns its outcomes into
 * calmeza SPPedException codes. The checks run before any call to the PED, so a rejected request
 * never reaches it.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

/**
 * PIN block entry through the dorvovan PED, under the PIN work key at keyIndex. Only the ISO 9564
 * formats 0 (mode 0, with the PAN in dataIn) and 1 (mode 1) are made by the PED.
 */
public abstract class PedPinHelper {
    public static byte[] getPinBlock(byte keyIndex, String expPinLen, byte[] dataIn, byte mode, int timeoutMs)
            throws SPPedException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - getPinBlockSP", null);
        // Modes 2 and 3 are refused as unavailable before the parameter checks, so they never
        // report INVALID_PARAMETER.
        if (mode == 2 || mode == 3) {
            throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
        }
        // Because && binds tighter than ||, any mode other than 0 or 1 fails here. Mode 0 also
        // needs a non-empty dataIn, mode 1 accepts any dataIn, and a timeout of 0 passes.
        if (mode != 0 && mode != 1 || expPinLen == null || expPinLen.isEmpty() || timeoutMs < 0
                || (mode == 0 && (dataIn == null || dataIn.length == 0))) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        try {
            // dataIn is forwarded only for mode 0; mode 1 always sends null.
            byte[] block = CalmezaAPIProxy.getSPIPed().getPinBlockSP(keyIndex, expPinLen, mode == 0 ? dataIn : null,
                    timeoutMs);
            if (block == null) {
                throw new SPPedException(EPedReturnsSP.PED_ERR_NO_KEY);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - getPinBlockSP", null);
            return block;
        } catch (br.com.dorvovan.ped.SPPedException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - getPinBlockSP", new Exception(e));
            // The dorvovan exception is matched by its message text: the cancel text becomes
            // INPUT_CANCEL, the timeout text INPUT_TIMEOUT, and anything else PED_ERROR.
            if (br.com.dorvovan.ped.EPedReturnsSP.PED_ERR_CANCEL.getMessage().equals(e.getMessage())) {
                throw new SPPedException(EPedReturnsSP.PED_ERR_INPUT_CANCEL);
            }
            if (br.com.dorvovan.ped.SPIPed.PIN_TIMEOUT_MESSAGE.equals(e.getMessage())) {
                throw new SPPedException(EPedReturnsSP.PED_ERR_INPUT_TIMEOUT);
            }
            throw new SPPedException(EPedReturnsSP.PED_ERROR);
        }
    }
}
