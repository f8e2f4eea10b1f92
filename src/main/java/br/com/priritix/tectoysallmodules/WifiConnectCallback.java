package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import sunmi.paylib.SunmiCustomApi;

/**
 * Callback Sunmi SDK specifically for SPNetwork
 */
public final class WifiConnectCallback implements SunmiCustomApi.onConnectWifiCallback {
    public final AtomicBoolean connected;
    public final int type;

    /**
     * @param connected Set to the outcome of the connection attempt
     * @param type Connection type being tried
     */
    public WifiConnectCallback(AtomicBoolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }

    @Override
    public final void failure() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "tryConnect", new Exception("Erro trying to connect to type: " + type));
        connected.set(false);
    }

    @Override
    public final void success() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "tryConnect Found compatible type", null);
        connected.set(true);
    }
}
