/*
 * Bridges the SPINetwork interface to a PAX INetwork for app network filters, system black and
 * white lists and visit statistics, and to WifiHelper for joining a Wi-Fi network. Each method
 * first writes a start entry to CalmezaFileLogger, usually followed by its parameters. Some
 * methods then check their arguments. Each then converts SP objects to PAX entities or back and
 * hands the work to INetwork or, for Wi-Fi, to WifiHelper. A NetworkException from INetwork is
 * printed, logged and rethrown as SPNetworkException with the code WifiHelper.convertErrorCode
 * derives from its error code. The two final fields set in the constructor are the only state, and
 * no method depends on another being called first.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPNetworkException;
import br.com.calmeza.network.SPVisitItem;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

import com.pax.dal.INetwork;
import com.pax.dal.entity.AppNetworkFilter;
import com.pax.dal.entity.VisitItem;
import com.pax.dal.exceptions.NetworkException;

import java.util.ArrayList;
import java.util.List;

public final class NetworkAdapter implements SPINetwork {
    /**
     * Every filter, list and visit-item method calls this PAX interface; connectToWifiNetwork is
     * the only method that does not use it.
     */
    public final INetwork network;
    /**
     * Read only by connectToWifiNetwork, which wraps it in an SdkVersionContext to choose and
     * drive the Wi-Fi routine.
     */
    public final Context context;

    public NetworkAdapter(INetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    @Override
    public void addAppNetworkFilterSP(SPAppNetworkFilter appNetworkFilter) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter started", null);
        // The null check comes before NetworkHelper.logFilter, so a missing filter is logged and
        // rejected with INVALID_PARAMETER before any of its fields are read.
        if(appNetworkFilter == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        NetworkHelper.logFilter(appNetworkFilter,"AddAppNetworkFilter");

        int operationType = appNetworkFilter.getOperationTypeSP();
        String packageAddress = appNetworkFilter.getPackageAddress();
        String address = appNetworkFilter.getAddressSP();

        // The SP filter is copied field by field into a new PAX AppNetworkFilter in the order
        // operation type, package, address. The values get no range or emptiness checks here, so
        // INetwork alone decides whether they are acceptable.
        AppNetworkFilter filter = new AppNetworkFilter(operationType, packageAddress, address);

        try {
            network.addAppNetworkFilter(filter);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter", new Exception(e.getMessage()));
            // Only the translated code survives in the thrown exception; the PAX message goes to
            // the stack trace and the log, and the original exception is not attached as a cause.
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void addSysNetworkBlacklistSP(String address) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkBlacklist started", null);
        // Parameters are logged before validation, so a null or empty address still leaves a log
        // entry ahead of the rejection below.
        StringLogHelper.log("AddSysNetworkBlacklist Param sent by user: address: ", address, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);

        // TextUtils.isEmpty treats both null and "" as missing, and either one gives
        // INVALID_PARAMETER without calling INetwork.
        if(TextUtils.isEmpty(address)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkBlacklist", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        try {
            network.addSysNetworkBlacklist(address);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkBlacklist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void addSysNetworkWhitelistSP(String address) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist started", null);
        StringLogHelper.log("AddSysNetworkWhitelist Param sent by user: address: ", address, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);

        // Same rule as the blacklist: a null or empty address is rejected before INetwork is
        // called.
        if(TextUtils.isEmpty(address)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        try {
            network.addSysNetworkWhitelist(address);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    /**
     * Connects with the WifiHelper routine chosen by the SDK level in SdkVersionContext and returns
     * that routine's boolean unchanged, so a failed attempt can come back as false rather than as
     * an exception.
     */
    @Override
    public boolean connectToWifiNetwork(String ssid, String password) throws SPNetworkException {
        // A new SdkVersionContext is built from the stored context on every call. Its sdkVersion
        // picks the routine below, and its context is what that routine receives.
        SdkVersionContext dc = new SdkVersionContext(context);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork started", null);
        // Only the SSID is written in clear; the password is replaced by asterisks so its value
        // never reaches the log.
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPNetwork,
                "ConnectToWifiNetwork Param sent by user: ssid: " + ssid + " password: ****",
                null
        );

        // Validation sits outside the try, so an INVALID_PARAMETER for an empty SSID or password
        // reaches the caller as it is and is not turned into GENERIC_ERROR by the catch below.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPNetwork,
                    "ConnectToWifiNetwork",
                    new Exception("The parameter sent is null")
            );
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        try {
            // The connection method depends on the device's SDK level
            switch (dc.sdkVersion) {
                // Example: sdkVersion 23 uses connectWifiAsync, 25 uses connectWithPsk and 31 uses
                // connectConfiguredNetwork. A level of 30, or any other level not listed here,
                // falls to default.
                case 22:
                case 23:
                case 27:
                    boolean ok = WifiHelper.connectWifiAsync(ssid, password,dc.context);
                    if ( ok) {
                        return ok;
                    } else {
                        return ok;
                    }
                case 25:
                        boolean connectedViaSupplicant = WifiHelper.connectWithPsk(ssid, password,dc.context);
                        if ( connectedViaSupplicant ) {
                            return connectedViaSupplicant;
                        } else {
                            return connectedViaSupplicant;
                        }
                case 29: case 31:
                    boolean connected = WifiHelper.connectConfiguredNetwork(ssid, password,dc.context);
                    if ( connected) {
                        return connected;

                    } else {
                        return connected;
                    }
                default:
                    // An unlisted level is not mapped to any routine and ends as GENERIC_ERROR;
                    // the method has no fallback.
                    throw new SPNetworkException(ENetworkReturnsSP.GENERIC_ERROR);
            }

        } catch (Exception e) {
            // Any Exception thrown inside the switch, such as one from a WifiHelper routine, is
            // printed and logged. A false result from a routine is simply returned and is not
            // treated as an error here.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPNetwork,
                    "ConnectToWifiNetwork",
                    new Exception(e.getMessage())
            );
            // The thrown exception uses GENERIC_ERROR's code and text and wraps a fresh Exception
            // holding only the original message, so the original stack trace is printed but not
            // chained.
            throw new SPNetworkException(ENetworkReturnsSP.GENERIC_ERROR.getCod(), ENetworkReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void deleteAllFilterSP() throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAllFilter started", null);
        try {
            // Takes no argument and so has no validation; the whole removal is a single INetwork
            // call whose failure shows up only as a NetworkException.
            network.deleteAllFilter();
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAllFilter", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void deleteAppNetworkFilterSP(SPAppNetworkFilter appNetworkFilter) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
        // Mirrors addAppNetworkFilterSP: a null filter is rejected before its fields are logged,
        // and the copy below uses the same field order.
        if(appNetworkFilter == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }
        NetworkHelper.logFilter(appNetworkFilter,"DeleteAppNetworkFilter");

        int operationType = appNetworkFilter.getOperationTypeSP();
        String packageAddress = appNetworkFilter.getPackageAddress();
        String address = appNetworkFilter.getAddressSP();

        AppNetworkFilter filter = new AppNetworkFilter(operationType, packageAddress, address);
        try {
            network.deleteAppNetworkFilter(filter);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void deleteSysNetworkBlacklistSP(String address) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist started", null);
        StringLogHelper.log("DeleteSysNetworkBlacklist Param sent by user: address: ", address, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
        // A null or empty address is rejected here, the same way as in the add methods.
        if(TextUtils.isEmpty(address)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        try {
            network.deleteSysNetworkBlacklist(address);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void deleteSysNetworkWhitelistSP(String address) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkWhitelist started", null);
        StringLogHelper.log("DeleteSysNetworkWhitelist Param sent by user: address: ", address, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
        // Unlike deleteSysNetworkBlacklistSP, the address is not checked here; a null or empty
        // value goes straight to INetwork, so any rejection has to come from INetwork itself.
        try {
            network.deleteSysNetworkWhitelist(address);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkWhitelist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public List getAllVisitItemsSP(String startTime, String endTime, int count) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems started", null);
        // startTime and endTime are logged and passed on as strings without parsing, and count is
        // passed on unchanged, so their format and limits are whatever INetwork accepts.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems Param sent by user: startDate: " + startTime + " endDate: "+ endTime + " maxItems: "+ count, null);

        // The result list is filled only after INetwork answers, so no partial list is ever
        // returned if an exception is thrown.
        List<SPVisitItem> spVisitItemList = new ArrayList<>();
        List<VisitItem> visitItemList;
        try {
            visitItemList = network.getAllVisitItems(startTime, endTime, count);
            // A null list from INetwork is reported to the caller as INVALID_PARAMETER, even
            // though the arguments themselves were never checked.
            if (visitItemList == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems", new Exception("The parameter sent is null"));
                throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
            }

            // Each PAX VisitItem becomes an SPVisitItem with the same IP address, package name and
            // count, in INetwork's order. For example, two items from INetwork give a two-element
            // list in the same order, and an empty list gives an empty result.
            for (VisitItem visitItem : visitItemList) {
                String ipAddr = visitItem.getIpAddr();
                String pkgName = visitItem.getPkgName();

                SPVisitItem spVisitItem = new SPVisitItem(ipAddr, pkgName, visitItem.getCount());
                spVisitItemList.add(spVisitItem);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }

        // Reached only when no exception occurred; the list is a new ArrayList that the caller
        // owns.
        return spVisitItemList;
    }

    @Override
    public List getAppNetworkFilterSP(String packageName) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAppNetworkFilter started", null);
        // packageName is logged but not checked, and it is passed to INetwork as given.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAppNetworkFilter Param sent by user: " + " packageName: " + packageName, null);

        List<SPAppNetworkFilter> spAppNetworkFilterList = new ArrayList<>();
        List<AppNetworkFilter> appNetworkFilterList;
        try {
            appNetworkFilterList = network.getAppNetworkFilter(packageName);

            // A null list here becomes GENERIC_ERROR with an explanatory cause, unlike the
            // visit-item methods, which report a null list as INVALID_PARAMETER.
            if (appNetworkFilterList == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAppNetworkFilter", new Exception("The manufacturer's method called returned null: getAppNetworkFilter"));
                throw new SPNetworkException(ENetworkReturnsSP.GENERIC_ERROR.getCod(), ENetworkReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getAppNetworkFilter"));
            }

            for (AppNetworkFilter appNetworkFilter : appNetworkFilterList) {
                int appNetworkFilterOperationType = appNetworkFilter.getOperationType();
                String appNetworkFilterPackageName = appNetworkFilter.getPackageName();
                String appNetworkFilterAddress = appNetworkFilter.getAddress();

                // SPAppNetworkFilter takes the address first, then the operation type, then the
                // package. This differs from the PAX constructor order used in
                // addAppNetworkFilterSP, so swapping the two string arguments would compile and
                // misplace them silently.
                SPAppNetworkFilter spAppNetworkFilter = new SPAppNetworkFilter(appNetworkFilterAddress, appNetworkFilterOperationType , appNetworkFilterPackageName);
                spAppNetworkFilterList.add(spAppNetworkFilter);
            }

        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAppNetworkFilter", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }

        return spAppNetworkFilterList;
    }

    @Override
    public List getSysNetworkBlacklistSP() throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetSysNetworkBlacklist started", null);

        List<String> networkBlacklistList;
        try {
            networkBlacklistList = network.getSysNetworkBlacklist();
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetSysNetworkBlacklist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }

        // The PAX list is returned as the same object, with no conversion and no null check, so a
        // null from INetwork reaches the caller.
        return networkBlacklistList;
    }

    @Override
    public List getSysNetworkWhitelistSP() throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetSysNetworkWhitelist started", null);

        List<String> networkWhitelistList;
        try {
            networkWhitelistList = network.getSysNetworkWhitelist();
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetSysNetworkWhitelist", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }

        // As with the blacklist, INetwork's list is handed back directly without conversion or a
        // null check.
        return networkWhitelistList;
    }

    @Override
    public List getVisitItemsSP(String packageName, String startTime, String endTime, int count) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems Param sent by user: " + "packageName: "+ packageName +" startDate: " + startTime + " endDate: "+ endTime + " maxItems: "+ count, null);

        List<SPVisitItem> spVisitItemList = new ArrayList<>();
        List<VisitItem> visitItemList;
        try {
            // Same conversion and null handling as getAllVisitItemsSP, narrowed by packageName,
            // which is passed on without any check.
            visitItemList = network.getVisitItems(packageName, startTime, endTime, count);
            if (visitItemList == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems", new Exception("The parameter sent is null"));
                throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
            }

            for (VisitItem visitItem : visitItemList) {
                String ipAddr = visitItem.getIpAddr();
                String pkgName = visitItem.getPkgName();

                SPVisitItem spVisitItem = new SPVisitItem(ipAddr, pkgName, visitItem.getCount());
                spVisitItemList.add(spVisitItem);
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }

        return spVisitItemList;
    }

    @Override
    public void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
        StringLogHelper.log("DeleteAppNetworkFilter Param sent by user: packageName: ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
        // This overload removes filters by package name alone and, unlike the two-argument
        // overload, rejects a null or empty name before calling INetwork.
        if(TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception("The parameter sent is null"));
            throw new SPNetworkException(ENetworkReturnsSP.INVALID_PARAMETER);
        }

        try {
            network.deleteAppNetworkFilter(packageName);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }

    @Override
    public void deleteAppNetworkFilterSP(String packageName, long address) throws SPNetworkException {
        INetwork network = this.network;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
        // The long argument is logged under the label uid. Neither argument is checked, and both
        // go to INetwork unchanged.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter Param sent by user: packageName: " + packageName + " uid: " + address, null);
        try {
            network.deleteAppNetworkFilter(packageName, address);
        } catch (NetworkException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
            throw new SPNetworkException(WifiHelper.convertErrorCode(e.getErrCode()));
        }
    }
}
