package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class BooleanLogHelper {

    /**
     * The boolean is appended with no separator, e.g. "ready=" and true give "ready=true".
     * fileLogger must be non-null.
     */
    public static void logMessage(String message, boolean value, CalmezaFileLogger fileLogger, EModuleLogger logger, Throwable error) {
        // Concatena o texto da mensagem + o valor booleano gerando a string formatada
        String formattedMessage = new StringBuilder(message).append(value).toString();

        // Chama o CalmezaFileLogger que joga a mensagem pra dentro do EModuleLogger
        fileLogger.writeLog(logger, formattedMessage, error);
    }
}
