/*
 * Checks the arguments for a DUKPT PIN entry, passes them to the PED obtained from
 * CalmezaAPIProxy, and copies the returned PIN block and KSN into the calmeza SPDUKPTResult type.
 * Each step is written to the SPPed log through CalmezaFileLogger, which is fetched again before
 * every write. Errors leave in two forms. Any calmeza SPPedException, including those thrown by
 * the checks here, is rethrown as INVALID_PARAMETER. A PED exception from the proxy becomes
 * PED_ERROR, with the original as its cause.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import java.util.Arrays;

public abstract class PedDukptPinHelper {


    /**
     * Obtain a PIN block by DUKPT encryption
     *
     * @param gIdx       :     Pin Group Index
     * @param expPinLen  :     A string representing the expected pin length; must not be empty
     * @param dataIn     :     Input data; must not be null
     * @param isByPass   :     Whether PIN entry may be bypassed
     * @param msg1       :     First message
     * @param msg2       :     Second message
     * @param timeoutMS  :     Timeout in milliseconds, in the range 0..300000
     * @return the PIN block and KSN
     * @throws SPPedException INVALID_PARAMETER on invalid input, PED_ERROR when the PED fails
     */
    public static SPDUKPTResult getDukptPin(byte gIdx, String expPinLen, byte[] dataIn, boolean isByPass, String msg1, String msg2, int timeoutMS) throws SPPedException {

        CalmezaFileLogger logger;
        try {


            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "[START] - getDUKPTPinSP", null);

            logger = CalmezaFileLogger.getInstance();
            // dataIn is logged only by its length, or as "null" when absent, so this line can be
            // built before the null check below.
            String log = "Param sent by user: " +
                    "\n" +
                    "groupIndex: " + gIdx +
                    "\n" +
                    "expPinLen: " + expPinLen +
                    "\n" +
                    "dataIn length: " + (dataIn == null ? "null" : String.valueOf(dataIn.length)) +
                    "\n" +
                    "isByPass: " + isByPass +
                    "\n" +
                    "msg1: " + msg1 +
                    "\n" +
                    "msg2: " + msg2 +
                    "\n" +
                    "timeoutMs: " + timeoutMS;
            logger.writeLog(EModuleLogger.SPPed, log, null);


            // The checks run in order: null data, then timeout range, then empty expPinLen. The
            // first failure is logged and thrown, and the catch below turns it into a fresh
            // INVALID_PARAMETER.
            if (dataIn == null) {
                logger = CalmezaFileLogger.getInstance();
                logger.writeLog(EModuleLogger.SPPed, "Data in cannot be null", null);
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }

            // Both bounds are inclusive: 0 and 300000 pass, while -1 or 300001 are rejected.
            if (timeoutMS > 300000 || timeoutMS < 0) {
                logger = CalmezaFileLogger.getInstance();
                logger.writeLog(EModuleLogger.SPPed, "Timeout set is out of the range 0..300000 in milliseconds.\ntimeoutMs: " + timeoutMS, null);
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }

            // Only emptiness is checked; the content of expPinLen goes to the PED unchanged.
            if (expPinLen.isEmpty()) {
                logger = CalmezaFileLogger.getInstance();
                logger.writeLog(EModuleLogger.SPPed, "expPinLen length cannot be empty." + timeoutMS, null);
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "Starting pin dukpt", null);


            br.com.calmeza.ped.SPDUKPTResult dukptResultSp = new br.com.calmeza.ped.SPDUKPTResult();

            // The proxy returns the dorvovan SPDUKPTResult type, which callers of this method
            // never receive; its two fields are copied into dukptResultSp below.
            br.com.dorvovan.ped.SPDUKPTResult result = CalmezaAPIProxy.getSPIPed().getDUKPTPinSP(gIdx, expPinLen, dataIn, isByPass, msg1, msg2, timeoutMS);

            logger = CalmezaFileLogger.getInstance();
            String resultLog = "result in GET DUKPT PIN: " +
                    "\n" +
                    "Result: " + Arrays.toString(result.getResultSP()) +
                    "\n"+
                    "ksn: " + Arrays.toString(result.getKsnSP());
            logger.writeLog(EModuleLogger.SPPed, resultLog, null);



            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "Converting dukpt result entity to calmeza entity...", null);
            dukptResultSp.setResultSP(result.getResultSP());
            dukptResultSp.setKsnSP(result.getKsnSP());
            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "Entity converted", null);



            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "[END] - getDUKPTPinSP", null);

            return dukptResultSp;
        } catch (SPPedException e) {
            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        } catch (br.com.dorvovan.ped.SPPedException e) {
            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPPed, "[EXCEPTION] - DORVOVAN - PED_ERROR", new Exception(e));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e));
        }

    }


}
