/*
 * Implements SPINetwork for a Sunmi device, where only connectToWifiNetwork does any work and
 * every other method throws SPNetworkException with METHOD_UNAVAILABLE. A Wi-Fi connect checks
 * that the Sunmi services are available and that ssid and password are not empty. It then runs
 * SunmiWifiConnectTask on a new thread with the attempt values, a shared AtomicBoolean and a
 * main-looper Handler, waits for that thread, and returns the flag. Any exception on that path is
 * logged and rethrown as a generic error.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPNetworkException;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sunmi.paylib.SunmiCustomApi;

public final class SunmiNetworkService implements SPINetwork {
    /**
     * Passed with customApi into the SunmiContext built on each Wi-Fi connect.
     */
    public final Context context;
    public final SunmiCustomApi customApi;

    public SunmiNetworkService(SunmiCustomApi customApi, Context context) {
        this.customApi = customApi;
        this.context = context;
    }

    /**
     * The filter, blacklist, whitelist and history methods ignore their arguments and always throw
     * METHOD_UNAVAILABLE.
     */
    @Override
    public void addAppNetworkFilterSP(SPAppNetworkFilter spAppNetworkFilter) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void addSysNetworkBlacklistSP(String destAddress) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void addSysNetworkWhitelistSP(String destAddress) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Blocks the calling thread until the connect task's thread finishes, then returns whether the
     * task reported success.
     */
    @Override
    public boolean connectToWifiNetwork(String ssid, String psw) throws SPNetworkException {
        // A new SunmiContext is built on every call, before the availability check.
        SunmiContext sunmiContext = new SunmiContext(customApi, context);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "connectToWifiNetwork started", null);

        // Availability comes from the shared SunmiServices instance; when it is false,
        // NetworkHelper.throwUnavailable handles the failure.
        if (!SunmiServices.getInstance().available) {
            NetworkHelper.throwUnavailable("connectToWifiNetwork");
        }

        // Only the ssid is written to the log; the password is masked.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "connectToWifiNetwork Param sent by user: ssid: " + ssid + "\npassword: ****", null);

        // TextUtils.isEmpty is true for both null and "", so either case is rejected as
        // INVALID_PARAMETER.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(psw)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "connectToWifiNetwork", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        // These values are handed to SunmiWifiConnectTask as they stand.
        int[] tentativas = {3, 2, 1};

        try {

            // Starts false, so the method returns false unless the task sets it to true.
            AtomicBoolean sucesso = new AtomicBoolean(false);
            // Handler bound to the main looper, handed to the task to post work to the main
            // thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            Thread thread = new Thread(new SunmiWifiConnectTask(sunmiContext, tentativas, ssid, psw, sucesso, handler));
            thread.start();
            // join makes the task's write to sucesso visible here, so the value read next is
            // final.
            thread.join();
            boolean result = sucesso.get();

            return result;

        } catch (Exception e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "connectToWifiNetwork", new Exception(e.getMessage()));
            throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void deleteAllFilterSP() throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void deleteAppNetworkFilterSP(SPAppNetworkFilter spAppNetworkFilter) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void deleteSysNetworkBlacklistSP(String destAddress) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void deleteSysNetworkWhitelistSP(String destAddress) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public List getAllVisitItemsSP(String startDate, String endDate, int pageIndex) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public List getAppNetworkFilterSP(String packageName) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public List getSysNetworkBlacklistSP() throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public List getSysNetworkWhitelistSP() throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public List getVisitItemsSP(String startDate, String endDate, String packageName, int pageIndex) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Both package-based overloads are unavailable too, with or without a uid.
     */
    @Override
    public void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void deleteAppNetworkFilterSP(String packageName, long uid) throws SPNetworkException {
        throw new SPNetworkException(ENetworkReturnsSP.METHOD_UNAVAILABLE);
    }
}
