/*
 * Static helpers shared by the network module. logFilter writes a filter's address, package
 * address and operation type to the network log under the method name the caller supplies.
 * throwUnavailable logs SERVICE_UNAVAILABLE and then throws it as an SPNetworkException, so a call
 * to it never returns normally.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPNetworkException;

/**
 * Shared logging and error helpers for the network module.
 */
public abstract class NetworkHelper {

    public static void logFilter(SPAppNetworkFilter filter, String methodName) {
        // A null filter fails with NullPointerException while the message is built, before
        // anything is logged.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork,
                methodName + " getAddressSP" + filter.getAddressSP()
                        + "\ngetPackageAddress" + filter.getPackageAddress()
                        + "\ngetOperationTypeSP" + filter.getOperationTypeSP(), null);
    }

    public static void throwUnavailable(String methodName) throws SPNetworkException {
        EGenericsReturnsSP generic = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, methodName,
                new Exception(generic.getRetString()));
        throw new SPNetworkException(generic.getCode(), generic.getRetString(),
                new Exception(generic.getRetString()));
    }
}
