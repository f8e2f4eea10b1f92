package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

/**
 * Logs a parameter message followed by a byte array, e.g. "... data: [1, 2]".
 */
public abstract class ByteArrayLogger {

    public static void logBytes(byte[] bytes, StringBuilder message, CalmezaFileLogger logger, EModuleLogger module, Throwable error) {
        logger.writeLog(module, ByteArrayFormatter.appendByteArray(bytes, message, "").toString(), error);
    }
}
