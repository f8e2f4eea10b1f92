package com.pax.dal;

import com.pax.dal.entity.AppNetworkFilter;
import com.pax.dal.entity.VisitItem;

import java.util.List;

/** Stand-in for the PAX DAL SDK's INetwork: app filters, system black and white lists, visits. Failures throw NetworkException. */
public interface INetwork {
    void addAppNetworkFilter(AppNetworkFilter filter);

    void deleteAppNetworkFilter(AppNetworkFilter filter);

    void deleteAppNetworkFilter(String packageName);

    void deleteAppNetworkFilter(String packageName, long operationType);

    void deleteAllFilter();

    List<AppNetworkFilter> getAppNetworkFilter(String packageName);

    void addSysNetworkBlacklist(String address);

    void deleteSysNetworkBlacklist(String address);

    List<String> getSysNetworkBlacklist();

    void addSysNetworkWhitelist(String address);

    void deleteSysNetworkWhitelist(String address);

    List<String> getSysNetworkWhitelist();

    List<VisitItem> getAllVisitItems(String startTime, String endTime, int pageIndex);

    List<VisitItem> getVisitItems(String startTime, String endTime, String packageName, int pageIndex);
}
