package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class LogHelper {

    /**
     * Appends i to cStr with no separator, so ("code=", 5) logs "code=5".
     */
    public static void log(String cStr, int i, CalmezaFileLogger fileLogger, EModuleLogger pinpadLogger, Throwable backoff) {

        fileLogger.writeLog(
                pinpadLogger,
                cStr + i,
                backoff
        );
    }
}
