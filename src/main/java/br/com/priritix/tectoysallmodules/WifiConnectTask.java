/*
 * Reports, as a Runnable, whether the wrapped SunmiWifiConnectTask has connected. When its
 * connected flag is true, it logs success to SPNetwork and returns. Otherwise it sets the flag to
 * false and logs failure. It makes no connection attempt itself.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

public final class WifiConnectTask implements Runnable {
    public final SunmiWifiConnectTask connection;

    public WifiConnectTask(SunmiWifiConnectTask sunmiWifiConnectTask) {
        connection = sunmiWifiConnectTask;
    }

    @Override
    public final void run() {
        CalmezaFileLogger fileLogger;

        if (connection.connected.get()) {
            fileLogger = CalmezaFileLogger.getInstance();
            fileLogger.writeLog(EModuleLogger.SPNetwork,"connectToWifiNetwork connectionSuccess: true", null);
            return;
        }

        connection.connected.set(false);
        fileLogger = CalmezaFileLogger.getInstance();
        fileLogger.writeLog(EModuleLogger.SPNetwork,"connectToWifiNetwork connectionSuccess: false", null);
    }
}
