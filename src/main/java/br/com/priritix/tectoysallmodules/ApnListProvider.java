/*
 * Fetches the APN list from the comm manager reached through CalmezaAPIProxy and maps each entry
 * to this module's entity with ApnInfoConverter, logging each stage to the SPCommManager log.
 * Failures reach callers only as the Calmeza SPCommManagerException, never as the Dorvovan
 * exception type.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Abstract only to hold the static getApnList; it keeps no instance state.
 */
public abstract class ApnListProvider {

    /**
     * Fetches APNs through the CalmezaAPIProxy comm manager and converts each one with
     * ApnInfoConverter.fromDorvovanApn.
     */
    public static List getApnList() throws SPCommManagerException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[START] - GetApnList", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Getting apn list...", null);

            // If getApnListSP returns null, the stream call below throws NullPointerException, and
            // the generic catch turns it into GENERIC_ERROR.
            var apnListSP = CalmezaAPIProxy.getCommManager().getApnListSP();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "APN list got: " + apnListSP, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Converting ApnIfo list from dorvoVan entity to calmeza entity", null);
            List returnedApnList = Collections.emptyList();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Mapping entity", null);
            // Collectors.toList builds a new list with one converted entry per APN, in the order
            // the comm manager returned them; an empty source list gives an empty result.
            returnedApnList = apnListSP.stream()
                    .map(apnInfo -> ApnInfoConverter.fromDorvovanApn(apnInfo))
                    .collect(Collectors.toList());

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[END] - GetApnList", null);
            return returnedApnList;

        } catch (br.com.dorvovan.commmanger.SPCommManagerException dorvovanEx) {
            // Dorvovan failures become OPERATION_FAILED and keep only the original message. Any other
            // exception, conversion errors included, becomes GENERIC_ERROR and loses its cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - GetApnList", new Exception(dorvovanEx.getMessage()));
            throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED.getCode(), ECommManagerReturnsSP.OPERATION_FAILED.getRetString(), new Exception(dorvovanEx.getMessage()));

        } catch(Exception ex) {
            // This exception is built only for the log call; the one thrown carries
            // GENERIC_ERROR's code and text, with the same return string again as the cause
            // message.
            SPCommManagerException genericException = new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - GetApnList", genericException);
            throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(ECommManagerReturnsSP.GENERIC_ERROR.getRetString()));
        }
    }
}
