/*
 * Turns a failure message from the manufacturer into this program's SPCommException. It logs the
 * raw message, picks a return code by substring search and throws the result unchecked, so callers
 * need no throws clause and the method never returns normally.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.comm.SPCommException;
import br.com.calmeza.comm.enums.ECommReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class CommExceptionConverter {
    public static void throwCommException(String message) {
        CalmezaFileLogger.getInstance()
                .writeLog(EModuleLogger.SPComm, "CancelRecv", new Exception(message));

        StringLogHelper.log("convertMatrizExceptionToCalmeza Value sent by manufacturer: ", message, CalmezaFileLogger.getInstance(), EModuleLogger.SPComm, null);

        ECommReturnsSP convertedException = ECommReturnsSP.GENERIC_ERROR;

        ECommReturnsSP[] values = ECommReturnsSP.values();
        int size = values.length;

        // Constants are checked in ECommReturnsSP declaration order and the first whose return
        // string occurs in the message wins. When nothing matches, GENERIC_ERROR stands.
        for (int i = 0; i < size; i++) {
            if (message.contains(values[i].getRetString())) {
                convertedException = values[i];
                break;
            }
        }

        throw sneakyThrow(new SPCommException(convertedException));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
