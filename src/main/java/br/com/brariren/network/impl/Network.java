/*
 * Wraps a remote network service and keeps a local copy of each app's access filters. The
 * constructor fetches the service once and fills the copy from the service's current rule list.
 * After that, each app filter add or delete is sent to the service first, and the copy changes
 * only in the way the returned code allows. System black and white lists and visit records are not
 * cached: every call goes to the service. Remote failures become NetworkException with
 * REMOTE_SERVICE_EXCEPTION, and return codes that are not handled become NetworkException carrying
 * the raw value in the message.
 */
package br.com.brariren.network.impl;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import br.com.brariren.network.AppNetworkFilter;
import br.com.brariren.network.INetwork;
import br.com.brariren.network.NetworkException;
import br.com.brariren.network.VisitItem;

import com.selravel.transireservice.ICommService;
import com.selravel.transireservice.INetworkService;
import com.selravel.transireservice.SelravelServiceManager;
import com.obnovia.server.network.XCAppNetVisitRecord;
import com.obnovia.server.network.XCAppNetworkRule;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link INetwork}
 */

public class Network implements INetwork {

    private static final String TAG = Network.class.getSimpleName();

    /**
     * Fetched once from the service manager singleton in the constructor and used by every method
     * except connectToWifiNetwork.
     */
    INetworkService mNetworkService;

    /**
     * Maps a package name to that package's filters, in the order they were added; it is filled by
     * init and changed only after a remote call answers with a code that allows it.
     */
    Map<String, List<AppNetworkFilter>> mAppNetFilterMap = new HashMap<>();

    public Network(Context context) {
        // The service must be assigned before init runs, because init reads the existing rules
        // through it.
        mNetworkService = SelravelServiceManager.getInstance().getNetworkService();
        init();
    }

    /**
     * Copies the service's existing rules into the map, so getAppNetworkFilter can answer without
     * a remote call; an allow flag becomes "A" and a deny becomes "F".
     */
    private void init() {
        try {
            List<XCAppNetworkRule> list = mNetworkService.getAppNetworkRuleList();
            // Rules for the same package end up in one list, in the order the service returned
            // them.
            for (XCAppNetworkRule r : list) {
                AppNetworkFilter appFilter = new AppNetworkFilter(r.getIpAddress(),
                        r.isAllow() ? "A" : "F", r.getAppPkgName());
                List<AppNetworkFilter> appFilterList = mAppNetFilterMap.get(appFilter.getPackageName());
                if (appFilterList == null) {
                    appFilterList = new ArrayList<>();
                    mAppNetFilterMap.put(appFilter.getPackageName(), appFilterList);
                }
                appFilterList.add(appFilter);
            }
        } catch (RemoteException e) {
            // A remote failure is only logged, so the map may be empty or only partly filled and
            // the constructor still succeeds.
            e.printStackTrace();
        }
    }

    /**
     * Resolves a host name with InetAddress.getAllByName and returns every address found, or null
     * when the name cannot be resolved.
     */
    public InetAddress[] getServerIP(String url) {
        try {
            return InetAddress.getAllByName(url);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a filter into the service's rule object; operationType becomes a boolean, so any value
     * other than a trimmed "A" is sent as a deny rule.
     */
    private XCAppNetworkRule parserToXCAppNetRule(AppNetworkFilter appNetFilter) {
        return new XCAppNetworkRule(
                appNetFilter.getAddress(),
                appNetFilter.getPackageName(),
                appNetFilter.isAllow()
        );
    }

    /**
     * Appends with no duplicate check; the callers run it only after the service has reported a
     * new rule, which keeps duplicates out.
     */
    private void addAppNetFilterToMap(AppNetworkFilter appNetFilter) {
        List<AppNetworkFilter> appFilterList = mAppNetFilterMap.get(appNetFilter.getPackageName());
        if (appFilterList == null) {
            appFilterList = new ArrayList<>();
            mAppNetFilterMap.put(appNetFilter.getPackageName(), appFilterList);
        }
        appFilterList.add(appNetFilter);
    }

    private void modifyAppNetFilter(AppNetworkFilter appNetFilter) {
        List<AppNetworkFilter> appFilterList = mAppNetFilterMap.get(appNetFilter.getPackageName());
        if (appFilterList == null) {
            Log.w(TAG, "modify app net filter not exist in filter map, pay attention");
            appFilterList = new ArrayList<>();
            mAppNetFilterMap.put(appNetFilter.getPackageName(), appFilterList);
            appFilterList.add(appNetFilter);
            return;
        }
        for (int i = 0; i < appFilterList.size(); i++) {
            AppNetworkFilter cachedFiler = appFilterList.get(i);
            if (cachedFiler.getPackageName().equals(appNetFilter.getPackageName())
                    && cachedFiler.getAddress().equals(appNetFilter.getAddress())) {
                appFilterList.set(i, appNetFilter);
                return;
            }
        }
        Log.w(TAG, "modify app net filter not found in map, add to list");
        appFilterList.add(appNetFilter);
    }

    /**
     * Removes only the first cached filter whose package and address match; operationType is not
     * compared, so an allow filter also removes a cached deny one.
     */
    private void deleteAppNetFilterFromMap(AppNetworkFilter appNetFilter) {
        List<AppNetworkFilter> appFilterList = mAppNetFilterMap.get(appNetFilter.getPackageName());
        if (appFilterList == null) {
            Log.w(TAG, "delete app net filter not exist in filter map, do nothing");
            return;
        }
        for (int i = 0; i < appFilterList.size(); i++) {
            AppNetworkFilter cachedFilter = appFilterList.get(i);
            if (cachedFilter.getPackageName().equals(appNetFilter.getPackageName())
                    && cachedFilter.getAddress().equals(appNetFilter.getAddress())) {
                appFilterList.remove(i);
                return;
            }
        }
        Log.w(TAG, "delete app net filter not found in map, do nothing");
    }

    @Override
    public void addAppNetworkFilter(AppNetworkFilter address) throws NetworkException {
        // The service is asked first, and the cache changes only for the codes handled below.
        XCAppNetworkRule rule = parserToXCAppNetRule(address);
        try {
            int ret = mNetworkService.addAppNetworkRule(rule);
            // Each NetworkException thrown in this switch passes through unchanged, because the
            // catch below handles only RemoteException.
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    Log.i(TAG, "add app net filter success");
                    addAppNetFilterToMap(address);
                    break;
                // The same rule already exists, so the cache is left as it is and the caller gets
                // an exception with this code.
                case NetworkRetCode.EXIST_SAME_RULE:
                    Log.i(TAG, "add app net filter, exist same one, do nothing");
                    throw new NetworkException(NetworkRetCode.EXIST_SAME_RULE, "exist same app net filter");
                // The service changed an existing rule for this address, so the cached entry is
                // replaced and no new one is added.
                case NetworkRetCode.MODIFY_EXIST_RULE:
                    Log.i(TAG, "add app net filter, exist same one with diff rule, modify it");
                    modifyAppNetFilter(address);
                    break;
                // The service kept the rule even though the app is not installed, so it is cached
                // like a success.
                case NetworkRetCode.APP_UN_EXIST_NOW:
                    Log.i(TAG, "add app net filter success, but the app is not installed now, can't set to iptable");
                    addAppNetFilterToMap(address);
                    break;
                // Any other code is reported with the raw value in the message.
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void deleteAppNetworkFilter(AppNetworkFilter address) throws NetworkException {
        XCAppNetworkRule rule = parserToXCAppNetRule(address);
        try {
            // The cache is changed only after the service has answered.
            int ret = mNetworkService.deleteAppNetworkRule(rule);
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    deleteAppNetFilterFromMap(address);
                    break;
                // The service has no such rule, so it is also dropped from the cache to keep both
                // in step, and the caller is still told with an exception.
                case NetworkRetCode.DELETE_RULE_UN_EXIST:
                    deleteAppNetFilterFromMap(address);
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "can't delete un-exist rule");
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void deleteAppNetworkFilter(String pkgName) throws NetworkException {
        // Works only from the cache: a package that was never cached throws, even if the service
        // holds rules for it.
        List<AppNetworkFilter> list = mAppNetFilterMap.get(pkgName);
        if (list == null) {
            throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "can't delete un-exist rule");
        }
        // Goes from the end because each delete removes the entry from this same list; with three
        // entries, indexes 2, 1 and 0 stay valid as the list shrinks. The first failure stops the
        // loop, so filters deleted before it stay deleted and the rest remain. When every delete
        // succeeds, the package still maps to an empty list, so getAppNetworkFilter then returns
        // an empty list rather than null.
        for (int i = list.size() - 1; i >= 0; i--) {
            AppNetworkFilter filter = list.get(i);
            deleteAppNetworkFilter(filter);
        }
    }

    @Override
    public void deleteAppNetworkFilter(String pkgName, long mask) throws NetworkException {
        // Removes every filter of the package through the one-argument overload.
        deleteAppNetworkFilter(pkgName);
    }

    @Override
    public void deleteAllFilter() throws NetworkException {
        try {
            // The cache is cleared only on SUCCESS; with any other code it is left unchanged.
            int ret = mNetworkService.deleteAllAppNetRules();
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    mAppNetFilterMap.clear();
                    break;
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void addSysNetworkBlacklist(String url) throws NetworkException {
        try {
            // The false flag selects the blacklist; the whitelist methods pass true.
            int ret = mNetworkService.addSysNetworkRule(url, false);
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    Log.i(TAG, "add sys black rule success:" + url);
                    break;
                case NetworkRetCode.EXIST_SAME_RULE:
                    Log.i(TAG, "add sys black rule exist same rule:" + url);
                    throw new NetworkException(NetworkRetCode.EXIST_SAME_RULE, "exist same rule in system");
                // Changing an existing rule counts as success here, and no exception is thrown.
                case NetworkRetCode.MODIFY_EXIST_RULE:
                    Log.i(TAG, "add sys black rule modify exist rule:" + url);
                    break;
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void addSysNetworkWhitelist(String url) throws NetworkException {
        try {
            // Same handling as the blacklist add, with the flag set to true.
            int ret = mNetworkService.addSysNetworkRule(url, true);
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    Log.i(TAG, "add sys white rule success:" + url);
                    break;
                case NetworkRetCode.EXIST_SAME_RULE:
                    Log.i(TAG, "add sys white rule exist same rule:" + url);
                    throw new NetworkException(NetworkRetCode.EXIST_SAME_RULE, "exist same rule in system");
                case NetworkRetCode.MODIFY_EXIST_RULE:
                    Log.i(TAG, "add sys white rule modify exist rule:" + url);
                    break;
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void deleteSysNetworkBlacklist(String url) throws NetworkException {
        try {
            // A missing rule is reported as DELETE_RULE_UN_EXIST; nothing is cached, so there is
            // nothing local to update.
            int ret = mNetworkService.deleteSysNetworkRule(url, false);
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    Log.i(TAG, "delete sys black rule success:" + url);
                    break;
                case NetworkRetCode.DELETE_RULE_UN_EXIST:
                    Log.i(TAG, "delete sys black rule un-exist:" + url);
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "can't delete un-exist rule");
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public void deleteSysNetworkWhitelist(String url) throws NetworkException {
        try {
            // The true flag deletes from the whitelist; apart from that it is the same as the
            // blacklist delete.
            int ret = mNetworkService.deleteSysNetworkRule(url, true);
            switch (ret) {
                case NetworkRetCode.SUCCESS:
                    Log.i(TAG, "delete sys black rule success:" + url);
                    break;
                case NetworkRetCode.DELETE_RULE_UN_EXIST:
                    Log.i(TAG, "delete sys black rule un-exist:" + url);
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "can't delete un-exist rule");
                default:
                    throw new NetworkException(NetworkRetCode.DELETE_RULE_UN_EXIST, "un-handler ret=" + ret);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public List<String> getSysNetworkBlacklist() throws NetworkException {
        List<String> list = null;
        try {
            // Returns the service's list as it comes back, with no local copy.
            list = mNetworkService.getSysBlackNetworkRuleList();
            return list;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public List<String> getSysNetworkWhitelist() throws NetworkException {
        List<String> list = null;
        try {
            list = mNetworkService.getSysWhiteNetworkRuleList();
            return list;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "iptables service remote exception");
        }
    }

    @Override
    public List<AppNetworkFilter> getAppNetworkFilter(String pkgName) throws NetworkException {
        // Returns the cached list itself, so a caller that changes it changes the cache; the
        // result is null for a package with no entry.
        return mAppNetFilterMap.get(pkgName);
    }

    @Override
    public List<VisitItem> getAllVisitItems(String startTime, String endTime, int maxItem) throws NetworkException {
        // Each record's visit map (address to count) is flattened into one VisitItem per entry.
        // The time strings are passed to the service unchanged.
        List<VisitItem> list = new ArrayList<>();
        try {
            List<XCAppNetVisitRecord> records = mNetworkService.getAppNetVisitRecordList(
                    startTime, endTime
            );
            // Entries within one record come out in that map's iteration order.
            for (XCAppNetVisitRecord r : records) {
                String pkg = r.getPkgName();
                Map<String, Integer> visitInfo = r.getVisitMap();
                Set<Map.Entry<String, Integer>> entrySet = visitInfo.entrySet();
                Iterator<Map.Entry<String, Integer>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    VisitItem v = new VisitItem(entry.getKey(), pkg, entry.getValue());
                    list.add(v);
                    // The size is checked after each add, so at least one item is returned when
                    // there are any entries. For example, maxItem 0 or 1 both return one item, and
                    // maxItem 3 stops after the third entry even in the middle of a record.
                    if (list.size() >= maxItem) {
                        return list;
                    }
                }
            }
            return list;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "app net service remote exception");
        }
    }

    @Override
    public List<VisitItem> getVisitItems(String pkgName, String startTime, String endTime, int maxItem) throws NetworkException {
        List<VisitItem> list = new ArrayList<>();
        try {
            // The service filters by package here, so every item takes pkgName from the argument
            // rather than from the record.
            List<XCAppNetVisitRecord> records = mNetworkService.getAppNetVisitRecordListByPkg(
                    pkgName, startTime, endTime
            );
            for (XCAppNetVisitRecord r : records) {
                Map<String, Integer> visitInfo = r.getVisitMap();
                Set<Map.Entry<String, Integer>> entrySet = visitInfo.entrySet();
                Iterator<Map.Entry<String, Integer>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    // Same flattening and maxItem cut-off as getAllVisitItems.
                    VisitItem v = new VisitItem(entry.getKey(), pkgName, entry.getValue());
                    list.add(v);
                    if (list.size() >= maxItem) {
                        return list;
                    }
                }
            }
            return list;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new NetworkException(NetworkRetCode.REMOTE_SERVICE_EXCEPTION,
                    "app net service remote exception");
        }
    }

    @Override
    public boolean connectToWifiNetwork(String ssid, String pwd) throws NetworkException {
        // This service is looked up on each call and is not stored in a field.
        ICommService iCommService = SelravelServiceManager.getInstance().getCommService();
        if (iCommService == null) {
            // Code 300 means the service was unavailable, and the connect call was never tried.
            throw new NetworkException(300, "ICommService bind failed");
        }
        int result;
        try {
            result = iCommService.connectToWifiNetwork(ssid, pwd);
        } catch (Exception e) {
            // Any exception from the call becomes code 405, and the original exception is not
            // passed on.
            throw new NetworkException(405, "connectToWifiNetwork failed");
        }

        // A non-negative result returns true only for 1, so 0 or 2 return false; a negative result
        // such as -1 throws with the value in the message.
        if (result > -1) {
            return result == 1;
        } else {
            throw new NetworkException(405, "connectToWifiNetwork result == " + result);
        }
    }
}
