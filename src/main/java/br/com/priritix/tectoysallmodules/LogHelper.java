package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class LogHelper {

    /**
     * Appends value to message with no separator, so ("code=", 5) logs "code=5".
     */
    public static void log(String message, int value, CalmezaFileLogger fileLogger, EModuleLogger module, Throwable error) {

        fileLogger.writeLog(
                module,
                message + value,
                error
        );
    }
}
