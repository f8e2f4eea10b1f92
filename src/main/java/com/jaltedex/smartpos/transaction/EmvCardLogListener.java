package com.jaltedex.smartpos.transaction;

import java.util.List;

/**
 * Receives the outcome of getEmvCardLog, either the log entries or an error code.
 */
public interface EmvCardLogListener {
    /**
     * Callback method for EmvData
     *
     * @param logData log  list(TAG5F30=XXXXXXXXXX)
     */
    void onEmvCardLog(List<String> logData);

    /**
     * Callback method for error
     *
     * @param retCode err code
     */
    void onError(int retCode);
}
