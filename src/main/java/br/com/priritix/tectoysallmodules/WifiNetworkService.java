/*
 * Implements the SPINetwork contract, but only Wi-Fi connection does any work. That call forwards
 * to the network manager from DeviceContext and converts its NetworkException into
 * SPNetworkException by matching names. Every filter, whitelist and blacklist method does nothing,
 * and every list query returns an empty immutable list, so callers get neither an error nor data
 * from them.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPNetworkException;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

import java.util.Collections;
import java.util.List;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.NetworkException;

public final class WifiNetworkService implements SPINetwork {
    /**
     * The context is ignored; all work goes through the shared DeviceContext instance.
     */
    public WifiNetworkService(Context context) {}

    @Override
    public void addAppNetworkFilterSP(SPAppNetworkFilter filter) {}

    @Override
    public void addSysNetworkBlacklistSP(String ipSegment) {}

    @Override
    public void addSysNetworkWhitelistSP(String ipSegment) {}

    @Override
    public boolean connectToWifiNetwork(String ssid, String pass) throws SPNetworkException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork started", null);

        if (DeviceContext.getInstance().getNetworkManager() == null) {
            NetworkHelper.throwUnavailable("ConnectToWifiNetwork");
            throw null;
        }

        // The password is masked in the log, while the SSID is written as given.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork Param sent by user: ssid " + ssid + " password ***", null);

        try {
            return DeviceContext.getInstance().getNetworkManager().connectToWifiNetwork(ssid, pass);
        } catch (NetworkException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork", new Exception(e.getMessage()));

            // String.valueOf yields the text of the vendor return value, or "null" when there is
            // none, and it is compared with each ENetworkReturnsSP constant name. A value reading
            // INVALID_PARAMETER maps to that constant. Any text without a same-named constant,
            // "null" included, becomes GENERIC_ERROR.
            String networkReturn = String.valueOf(e.getENetworkReturns());

            ENetworkReturnsSP calmezaException = ENetworkReturnsSP.GENERIC_ERROR;
            for (ENetworkReturnsSP e1 : ENetworkReturnsSP.values()) {
                if (e1.name().equals(networkReturn)) {
                    calmezaException = e1;
                    break;
                }
            }

            throw sneakyThrow(new SPNetworkException(calmezaException));
        }
    }

    @Override
    public void deleteAllFilterSP() {}

    @Override
    public void deleteAppNetworkFilterSP(SPAppNetworkFilter filterInfo) {}

    @Override
    public void deleteAppNetworkFilterSP(String pkg) {}

    @Override
    public void deleteAppNetworkFilterSP(String pkg, long uid) {}

    @Override
    public void deleteSysNetworkBlacklistSP(String ipSegment) {}

    @Override
    public void deleteSysNetworkWhitelistSP(String ipSegment) {}

    @Override
    public List getAllVisitItemsSP(String startDate, String endDate, int pageIndex) {
        return Collections.emptyList();
    }

    @Override
    public List getAppNetworkFilterSP(String pkg) {
        return Collections.emptyList();
    }

    @Override
    public List getSysNetworkBlacklistSP() {
        return Collections.emptyList();
    }

    @Override
    public List getSysNetworkWhitelistSP() {
        return Collections.emptyList();
    }

    @Override
    public List getVisitItemsSP(String startDate, String endDate, String packageName, int pageIndex) {
        return Collections.emptyList();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates as is. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
