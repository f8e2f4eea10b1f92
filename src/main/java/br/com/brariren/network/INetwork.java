package br.com.brariren.network;

import java.util.List;

/**
 * Provide net settings, ip visit control etc...
 */
public interface INetwork {

    /**
     * @param address app network filter to add
     * @throws NetworkException throw NetworkException while invoking
     */
    void addAppNetworkFilter(AppNetworkFilter address) throws NetworkException;

    /**
     * Network matches the rule by package and address, and throws if the service reports no such
     * rule.
     */
    void deleteAppNetworkFilter(AppNetworkFilter address) throws NetworkException;

    void deleteAppNetworkFilter(String pkgName) throws NetworkException;

    /**
     * In Network, mask is ignored and this behaves like the one-argument form.
     */
    void deleteAppNetworkFilter(String pkgName, long mask) throws NetworkException;

    void deleteAllFilter() throws NetworkException;

    /**
     * @param pkgName package name
     * @return filters of the package, or null if there are none
     * @throws NetworkException throw NetworkException while invoking
     */
    List<AppNetworkFilter> getAppNetworkFilter(String pkgName) throws NetworkException;

    void addSysNetworkBlacklist(String url) throws NetworkException;

    void addSysNetworkWhitelist(String url) throws NetworkException;

    void deleteSysNetworkBlacklist(String url) throws NetworkException;

    void deleteSysNetworkWhitelist(String url) throws NetworkException;

    List<String> getSysNetworkBlacklist() throws NetworkException;

    List<String> getSysNetworkWhitelist() throws NetworkException;

    /**
     * maxItem caps the size of the returned list. The time strings are passed to the service as
     * given.
     */
    List<VisitItem> getAllVisitItems(String startTime, String endTime, int maxItem) throws NetworkException;

    List<VisitItem> getVisitItems(String pkgName, String startTime, String endTime, int maxItem) throws NetworkException;

    boolean connectToWifiNetwork(String ssid, String pwd) throws NetworkException;
}
