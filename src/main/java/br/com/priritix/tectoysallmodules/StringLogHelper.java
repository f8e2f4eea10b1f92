/*
 * Joins tag and msg with no separator and writes the result through the given logger, along with
 * the source module and an optional error.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

public class StringLogHelper {
    public static void log(String tag, String msg, CalmezaFileLogger logger, EModuleLogger source, Throwable error){
        logger.writeLog(source, tag + msg, error);
    }

    private StringLogHelper() {
    }
}
