/*
 * The task walks candidateIds in order, asking the SunmiCustomApi held by the shared SunmiContext
 * to join ssid with each id. Each attempt passes a WifiConnectCallback that shares the connected
 * flag. After each pause it posts a WifiConnectTask built from this task to the handler, then
 * reads the flag. A missing API or a RemoteException clears the flag for that id.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Handler;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import sunmi.paylib.SunmiCustomApi;

/**
 * Tries to connect with each candidate network id in turn, waiting one second after each
 * attempt, and stops as soon as the connected flag is set.
 */
public final class SunmiWifiConnectTask implements Runnable {
    public final SunmiContext wrapper;
    public final int[] candidateIds;
    public final String ssid;
    public final String password;
    /**
     * This flag is shared with each WifiConnectCallback and with the creator of the task. The loop
     * reads it only after the pause, so a callback that sets it later is seen only on a following
     * pass.
     */
    public final AtomicBoolean connected;
    public final Handler handler;

    public SunmiWifiConnectTask(SunmiContext wrapper, int[] candidateIds, String ssid, String password,
                     AtomicBoolean connected, Handler handler) {
        this.wrapper = wrapper;
        this.candidateIds = candidateIds;
        this.ssid = ssid;
        this.password = password;
        this.connected = connected;
        this.handler = handler;
    }

    @Override
    public void run() {
        // An empty candidateIds array makes run return at once with nothing posted.
        for (int mNetId : candidateIds) {
            // Read again on every pass, so a sunmiApi set on the wrapper during the loop is used
            // for the next id.
            SunmiCustomApi customApi = wrapper.sunmiApi;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "tryConnect started", null);
            if (customApi == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "tryConnect",
                        new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
                connected.set(false);
            } else {
                try {
                    customApi.connectToWifiNetwork(ssid, password, mNetId, new WifiConnectCallback(connected, mNetId));
                } catch (RemoteException e) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork,
                            "tryConnect", new Exception(e.getMessage()));
                    connected.set(false);
                }
            }
            // An interrupt only cuts this wait short. It is logged, and the loop continues with
            // the post and the flag check.
            try { Thread.sleep(1000); } catch (InterruptedException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork,
                        "connectToWifiNetwork", new Exception(e.getMessage()));
            }
            // The post happens after every attempt, including failed ones, and always before the
            // flag is checked.
            handler.post(new WifiConnectTask(this));
            if (connected.get()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork,
                        "connectToWifiNetwork WiFi search closed", null);
                break;
            }
        }
    }
}
