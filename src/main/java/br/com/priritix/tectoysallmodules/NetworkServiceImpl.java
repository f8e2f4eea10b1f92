/*
 * Adapts the vendor Network device API to the SPINetwork interface, so callers work with SP types
 * and SPNetworkException instead of the vendor's types and NetworkException. Each public method
 * follows the same sequence. It writes a "started" log entry, then stops through
 * NetworkHelper.throwUnavailable when the vendor object is null, then rejects empty string or
 * filter arguments with a GENERIC_ERROR SPNetworkException, then (in most methods) logs the
 * arguments, and finally calls the vendor. A NetworkException from the vendor is printed, logged
 * and rethrown as SPNetworkException carrying only its message, and app filter and visit item
 * lists are copied into SP objects. An outer catch passes every throwable through sneakyThrow
 * unchanged, and the three deleteAppNetworkFilterSP overloads reach the vendor through
 * filterHelper's network field instead of network.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.brariren.network.AppNetworkFilter;
import br.com.brariren.network.NetworkException;
import br.com.brariren.network.VisitItem;
import br.com.brariren.network.impl.Network;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPNetworkException;
import br.com.calmeza.network.SPVisitItem;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides two final fields set once in the constructor, so each call depends only
 * on its arguments and the vendor object's own state.
 */
public final class NetworkServiceImpl implements SPINetwork {
    /**
     * Vendor object used by every method except the three deleteAppNetworkFilterSP overloads; it
     * may be null, which each call detects before looking at its arguments.
     */
    public final Network network;

    /**
     * Built from the same vendor object in the constructor; only its network field is read here,
     * by the deleteAppNetworkFilterSP overloads.
     */
    public final NetworkHolder filterHelper;

    /**
     * No null check on the vendor object happens here; the null case is handled per call instead.
     */
    public NetworkServiceImpl(Network n, Context context) {
        this.network = n;
        this.filterHelper = new NetworkHolder(n);
    }

    /**
     * Removes the app filters for one package name. Availability is checked before the argument,
     * so with a null network an empty package name still reports unavailable, not the parameter
     * error.
     */
    @Override
    public final void deleteAppNetworkFilterSP(String packageName) {
        // The outer try spans the whole body, checks included, so any throwable from any step
        // reaches sneakyThrow.
        try {
            NetworkHolder holder = this.filterHelper;
            // The "started" entry is written before any check, so even a rejected call leaves one
            // log line.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
            // Availability is read from holder.network, not this.network, so only these overloads
            // depend on what NetworkHolder stores.
            if (holder.network == null) {
                NetworkHelper.throwUnavailable("DeleteAppNetworkFilter");
                throw null; // throwUnavailable does not return
            }
            // TextUtils.isEmpty is true for both null and "", so an empty package name gets the
            // same "null" error as a missing one.
            if (TextUtils.isEmpty(packageName)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            // Parameter logging runs only after validation passes, so rejected values are never
            // logged through this path.
            StringLogHelper.log("DeleteAppNetworkFilter Param sent by user: ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
            // Only NetworkException is translated here; the SPNetworkException thrown above and
            // any runtime exception from the vendor skip this catch and reach the outer handler
            // unchanged.
            try {
                holder.network.deleteAppNetworkFilter(packageName);
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
                // The new SPNetworkException wraps a fresh Exception holding only the vendor
                // message, so the vendor stack trace appears only in the printStackTrace output,
                // not in the thrown chain.
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only satisfies flow analysis,
            // since the method is declared to return a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as the package-only overload, but also forwards a uid. The uid is not range
     * checked, so 0 or a negative value reaches the vendor call unchanged.
     */
    @Override
    public final void deleteAppNetworkFilterSP(String packageName, long uid) {
        try {
            NetworkHolder holder = this.filterHelper;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
            if (holder.network == null) {
                NetworkHelper.throwUnavailable("DeleteAppNetworkFilter");
                throw null; // throwUnavailable does not return
            }
            if (TextUtils.isEmpty(packageName)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter Param sent by user:  packageName - " + packageName + " uid - " + uid, null);
            try {
                holder.network.deleteAppNetworkFilter(packageName, uid);
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes one filter entry described by address, operation and package, converted to the
     * vendor AppNetworkFilter type first.
     */
    @Override
    public final void deleteAppNetworkFilterSP(SPAppNetworkFilter appNetworkFilterSP) {
        try {
            NetworkHolder holder = this.filterHelper;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter started", null);
            if (holder.network == null) {
                NetworkHelper.throwUnavailable("DeleteAppNetworkFilter");
                throw null; // throwUnavailable does not return
            }
            // The null test comes first so the getters are never called on a null filter.
            // operationType gives null for an operation code of 0, which isEmpty treats as
            // missing. Example: address and package set but operation 0 is rejected before any
            // vendor call.
            if (appNetworkFilterSP == null || TextUtils.isEmpty(appNetworkFilterSP.getAddressSP()) || TextUtils.isEmpty(operationType(appNetworkFilterSP)) || TextUtils.isEmpty(appNetworkFilterSP.getPackageAddress())) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            // Logging happens after validation, so logFilter always receives a non-null filter
            // with all three fields present.
            NetworkHelper.logFilter(appNetworkFilterSP, "DeleteAppNetworkFilter");
            try {
                // The SP getters map onto the vendor constructor as address, operation letter
                // string, then getPackageAddress as the package; operationType is evaluated again
                // here rather than reused from the check.
                AppNetworkFilter appNetworkFilter = new AppNetworkFilter(appNetworkFilterSP.getAddressSP(), operationType(appNetworkFilterSP), appNetworkFilterSP.getPackageAddress());
                holder.network.deleteAppNetworkFilter(appNetworkFilter);
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAppNetworkFilter", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds one address to the system-wide whitelist. The address is checked only for emptiness,
     * not for format, and no parameter log line is written before the vendor call.
     */
    @Override
    public final void addSysNetworkWhitelistSP(String address) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("AddSysNetworkWhitelist");
                throw null; // throwUnavailable does not return
            } else {
                if (TextUtils.isEmpty(address)) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist", new Exception("The parameter sent is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
                }
                try {
                    n.addSysNetworkWhitelist(address);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkWhitelist", new Exception(e.getMessage()));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes one address from the system whitelist; unlike the add method, it logs the address
     * after validation.
     */
    @Override
    public final void deleteSysNetworkWhitelistSP(String address) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkWhitelist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("DeleteSysNetworkWhitelist");
                throw null; // throwUnavailable does not return
            } else {
                if (TextUtils.isEmpty(address)) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkWhitelist", new Exception("The parameter sent is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
                }
                StringLogHelper.log("DeleteSysNetworkWhitelist Param sent by user:  address - ", address, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
                try {
                    n.deleteSysNetworkWhitelist(address);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkWhitelist", new Exception(e.getMessage()));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the vendor's list object as is, with no null check and no conversion to SP types, so
     * a null from the vendor reaches the caller as null.
     */
    @Override
    public final List getSysNetworkWhitelistSP() {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetSysNetworkWhitelist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("GetSysNetworkWhitelist");
                throw null; // throwUnavailable does not return
            }
            try {
                // Any element type the vendor puts in the list passes through, since the raw List
                // is returned.
                return n.getSysNetworkWhitelist();
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getSysNetworkWhitelist", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes no arguments, so availability is the only check before the vendor call; its effect is
     * whatever the vendor deleteAllFilter does.
     */
    @Override
    public final void deleteAllFilterSP() {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAllFilter started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("DeleteAllFilter");
                throw null; // throwUnavailable does not return
            }
            try {
                n.deleteAllFilter();
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteAllFilter", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the vendor's boolean unchanged; a vendor NetworkException surfaces as
     * SPNetworkException, not as false.
     */
    @Override
    public final boolean connectToWifiNetwork(String ssid, String password) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("ConnectToWifiNetwork");
                throw null; // throwUnavailable does not return
            }
            // Both values must be non-empty, so a request with an empty password fails with
            // GENERIC_ERROR before the vendor is asked.
            if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            try {
                return n.connectToWifiNetwork(ssid, password);
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "ConnectToWifiNetwork", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors deleteSysNetworkWhitelistSP for the blacklist, but writes no parameter log line
     * before the vendor call.
     */
    @Override
    public final void deleteSysNetworkBlacklistSP(String address) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("DeleteSysNetworkBlacklist");
                throw null; // throwUnavailable does not return
            }
            if (TextUtils.isEmpty(address)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            try {
                n.deleteSysNetworkBlacklist(address);
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "DeleteSysNetworkBlacklist", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like the whitelist query, the vendor list passes straight through, a null included, with no
     * SP conversion.
     */
    @Override
    public final List getSysNetworkBlacklistSP() {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getSysNetworkBlacklist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("getSysNetworkBlacklist");
                throw null; // throwUnavailable does not return
            }
            try {
                return n.getSysNetworkBlacklist();
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getSysNetworkBlacklist", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lists the filters registered for one package, converted to SPAppNetworkFilter objects.
     */
    @Override
    public final List getAppNetworkFilterSP(String package_name) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getAppNetworkFilter started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("getAppNetworkFilter");
                throw null; // throwUnavailable does not return
            }
            if (TextUtils.isEmpty(package_name)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getAppNetworkFilter", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            StringLogHelper.log("getAppNetworkFilter Param sent by user:  packageName - ", package_name, CalmezaFileLogger.getInstance(), EModuleLogger.SPNetwork, null);
            try {
                List<AppNetworkFilter> list = n.getAppNetworkFilter(package_name);
                // A null list is raised as GENERIC_ERROR with its own message, while an empty list
                // yields an empty result.
                if (list == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getAppNetworkFilter", new Exception("The manufacturer's method had an unexpected return:  getAppNetworkFilter is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return:  getAppNetworkFilter is null"));
                }
                // The new ArrayList keeps the vendor's order, one SP entry per vendor entry.
                List<SPAppNetworkFilter> listSP = new ArrayList<>();
                for (AppNetworkFilter appNetworkFilter : list) {
                    // The vendor operation string is cut to its first char, the inverse of
                    // operationType. Example: "F" becomes 'F', code 70, which operationType turns
                    // back into "F". An empty or null operation string makes this line throw a
                    // runtime exception, which skips the NetworkException catch and leaves through
                    // sneakyThrow unchanged.
                    listSP.add(new SPAppNetworkFilter(appNetworkFilter.getAddress(), appNetworkFilter.getOperationType().charAt(0), appNetworkFilter.getPackageName()));
                }
                return listSP;
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "getAppNetworkFilter", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns visit records for one package between two dates, copied into SPVisitItem objects.
     */
    @Override
    public final List getVisitItemsSP(String pkgName, String startDate, String endDate, int maxItems) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("GetVisitItems");
                throw null; // throwUnavailable does not return
            }
            // Dates are checked only for emptiness and are never parsed, so their format is
            // whatever the vendor accepts. maxItems is not checked, so 0 or a negative count is
            // forwarded as is.
            if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems Param sent by user:  pkgName - " + pkgName + " startDate - " + startDate + " endDate - " + endDate + " maxItems - " + maxItems, null);
            try {
                List<VisitItem> list = n.getVisitItems(pkgName, startDate, endDate, maxItems);
                // As with the filter query, a null list is raised as an error, while an empty one
                // returns an empty result.
                if (list == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems", new Exception("The manufacturer's method had an unexpected return:  GetVisitItems is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return:  GetVisitItems is null"));
                }
                List<SPVisitItem> listSP = new ArrayList<>();
                for (VisitItem item : list) {
                    // Each VisitItem maps field by field: IP address, package name, count.
                    listSP.add(new SPVisitItem(item.getIpAddr(), item.getPkgName(), item.getCount()));
                }
                return listSP;
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetVisitItems", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds one address to the system blacklist. Like addSysNetworkWhitelistSP, it logs no
     * parameters before the vendor call.
     */
    @Override
    public final void addSysNetworkBlacklistSP(String address) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkBlacklist started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("AddSysNetworkBlacklist");
                throw null; // throwUnavailable does not return
            } else {
                if (TextUtils.isEmpty(address)) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter", new Exception("The parameter sent is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
                }
                try {
                    n.addSysNetworkBlacklist(address);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddSysNetworkBlacklist", new Exception(e.getMessage()));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as getVisitItemsSP without the package argument: only the two dates are required, and
     * the same null-list rule and conversion apply.
     */
    @Override
    public final List getAllVisitItemsSP(String startDate, String endDate, int maxItems) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("GetAllVisitItems");
                throw null; // throwUnavailable does not return
            }
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems Param sent by user:  startDate - " + startDate + " endDate - " + endDate + " maxItems - " + maxItems, null);
            try {
                // maxItems is forwarded unchecked here too.
                List<VisitItem> list = n.getAllVisitItems(startDate, endDate, maxItems);
                if (list == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems", new Exception("The manufacturer's method had an unexpected return:  getAllVisitItems is null"));
                    throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return:  getAllVisitItems is null"));
                }
                List<SPVisitItem> listSP = new ArrayList<>();
                for (VisitItem item : list) {
                    listSP.add(new SPVisitItem(item.getIpAddr(), item.getPkgName(), item.getCount()));
                }
                return listSP;
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "GetAllVisitItems", new Exception(e.getMessage()));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Validation matches the filter overload of deleteAppNetworkFilterSP, but availability is read
     * from network rather than filterHelper.
     */
    @Override
    public final void addAppNetworkFilterSP(SPAppNetworkFilter spAppNetworkFilter) {
        try {
            Network n = this.network;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter started", null);
            if (n == null) {
                NetworkHelper.throwUnavailable("AddAppNetworkFilter");
                throw null; // throwUnavailable does not return
            }
            if (spAppNetworkFilter == null || TextUtils.isEmpty(spAppNetworkFilter.getAddressSP()) || TextUtils.isEmpty(operationType(spAppNetworkFilter)) || TextUtils.isEmpty(spAppNetworkFilter.getPackageAddress())) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter", new Exception("The parameter sent is null"));
                throw new SPNetworkException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            NetworkHelper.logFilter(spAppNetworkFilter, "AddAppNetworkFilter");
            try {
                // The vendor filter is built inline from the same three SP values used by the
                // delete overload, in the same order.
                n.addAppNetworkFilter(new AppNetworkFilter(spAppNetworkFilter.getAddressSP(), operationType(spAppNetworkFilter), spAppNetworkFilter.getPackageAddress()));
            } catch (NetworkException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPNetwork, "AddAppNetworkFilter", new Exception(e.getMessage()));
                // The code and text here come from ENetworkReturnsSP via getCod, while the
                // validation error above uses EGenericsReturnsSP. Callers comparing codes see
                // whichever enum's value applies to the failure.
                throw new SPNetworkException(ENetworkReturnsSP.GENERIC_ERROR.getCod(), ENetworkReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. T is
        // inferred as unchecked at call sites, which lets checked exceptions leave methods that
        // declare none. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The SP filter carries the operation as the code of its letter: 'A' allows, 'F' forbids; 0 is
     * none.
     */
    private static String operationType(SPAppNetworkFilter filter) {
        // getOperationTypeSP is compared with 0 and then cast to char, so it holds a character
        // code. Example: 65 becomes "A", 70 becomes "F", and 0 becomes null, which the callers'
        // isEmpty checks reject.
        return filter.getOperationTypeSP() == 0 ? null : String.valueOf((char) filter.getOperationTypeSP());
    }
}
