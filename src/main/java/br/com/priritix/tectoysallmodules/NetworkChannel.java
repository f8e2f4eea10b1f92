/*
 * Switches and reports Wi-Fi for the communication manager. enableSP and disableSP both run
 * switchWifi. It logs the start, requires the shared services singleton to report available, asks
 * the injected INetworkManager to switch Wi-Fi and, only if that returns true, applies the same
 * state through Android's WifiManager. isEnabledSP checks the same availability flag and then
 * reads the state from WifiManager alone. A RemoteException from the manager becomes a
 * GENERIC_ERROR SPChannelException.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

/**
 * The Wi-Fi channel of a SUNMI terminal: the terminal management service switches Wi-Fi on and off, and the
 * Android Wi-Fi state tells whether it is on.
 */
public final class NetworkChannel implements SPIChannel {

    public final INetworkManager networkManager;
    public final Context context;

    public NetworkChannel(INetworkManager networkManager, Context context) {
        this.networkManager = networkManager;
        this.context = context;
    }

    /**
     * method names the public entry point and labels each log line, giving for example "enableSP
     * started" and "SPChannelWifi - enableSP".
     */
    private void switchWifi(boolean enable, String method) throws SPChannelException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
        if (!SunmiServices.getInstance().available) {
            EChannelReturnsSP errorSP = EChannelReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelWifi - " + method, new Exception(errorSP.getRetString()));
            throw new SPChannelException(errorSP);
        }
        try {
            if (!networkManager.enableWifi(enable)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelWifi - " + method, new Exception("The manufacturer's method had an unexpected return: false"));
                // The error follows the direction: enable true gives CHANNEL_ERR_ENABLE, false
                // gives CHANNEL_ERR_DISABLE, and WifiManager is then not touched.
                throw new SPChannelException(enable ? EChannelReturnsSP.CHANNEL_ERR_ENABLE : EChannelReturnsSP.CHANNEL_ERR_DISABLE);
            }
            // WifiManager is looked up from the application context on each call instead of being
            // held in a field.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "SPChannelWifi - " + method, new Exception(e.getMessage()));
            // The numeric code comes from EGenericsReturnsSP and the text from
            // ECommManagerReturnsSP. The cause carries only the RemoteException message.
            throw new SPChannelException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void enableSP() throws SPChannelException {
        switchWifi(true, "enableSP");
    }

    @Override
    public void disableSP() throws SPChannelException {
        switchWifi(false, "disableSP");
    }

    @Override
    public boolean isEnabledSP() throws SPChannelException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "isEnabledSP started", null);
        if (!SunmiServices.getInstance().available) {
            throw new SPChannelException(EChannelReturnsSP.SERVICE_UNAVAILABLE);
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reflects Android's Wi-Fi state and does not consult networkManager.
        return wifiManager.isWifiEnabled();
    }
}
