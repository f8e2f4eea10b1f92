/*
 * Keeps app filters, the system black and white lists and a log of visits in memory. visit() is a
 * test hook that fills the log, and getVisitItems() sums that log per app and address. Nothing
 * here refuses or allows a connection.
 */
package com.pax.neptunelite.device;

import com.pax.dal.INetwork;
import com.pax.dal.entity.AppNetworkFilter;
import com.pax.dal.entity.VisitItem;
import com.pax.dal.exceptions.NetworkException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for a PAX terminal's network firewall: per-app filters, the system black and white
 * lists, and the log of connections made ({@link #visit}), summed per app and address.
 */
public class NetworkDevice implements INetwork {
    public static final int PAGE_SIZE = 20;

    private final List<AppNetworkFilter> filters = new ArrayList<>();
    private final List<String> blacklist = new ArrayList<>();
    private final List<String> whitelist = new ArrayList<>();
    private final List<Object[]> visits = new ArrayList<>();

    /** Records that packageName connected to ipAddr at the given time ("yyyy-MM-dd HH:mm:ss"). */
    public void visit(String packageName, String ipAddr, String time) {
        visits.add(new Object[]{packageName, ipAddr, parse(time)});
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new NetworkException(2, "bad time: " + time);
        }
    }

    private static void checkAddress(String address) {
        if (address == null || address.trim().isEmpty()) {
            throw new NetworkException(1, "empty address");
        }
    }

    /**
     * An equal filter (same package, address and operation type) is removed first, so adding the
     * same filter twice keeps a single copy.
     */
    @Override
    public void addAppNetworkFilter(AppNetworkFilter filter) {
        checkAddress(filter.getAddress());
        deleteAppNetworkFilter(filter);
        filters.add(filter);
    }

    @Override
    public void deleteAppNetworkFilter(AppNetworkFilter filter) {
        filters.removeIf(f -> f.getPackageName().equals(filter.getPackageName())
                && f.getAddress().equals(filter.getAddress()) && f.getOperationType() == filter.getOperationType());
    }

    @Override
    public void deleteAppNetworkFilter(String packageName) {
        filters.removeIf(f -> f.getPackageName().equals(packageName));
    }

    @Override
    public void deleteAppNetworkFilter(String packageName, long operationType) {
        filters.removeIf(f -> f.getPackageName().equals(packageName) && f.getOperationType() == operationType);
    }

    @Override
    public void deleteAllFilter() {
        filters.clear();
    }

    @Override
    public List<AppNetworkFilter> getAppNetworkFilter(String packageName) {
        List<AppNetworkFilter> result = new ArrayList<>();
        for (AppNetworkFilter filter : filters) {
            if (filter.getPackageName().equals(packageName)) {
                result.add(filter);
            }
        }
        return result;
    }

    /**
     * The address is only stored. Unlike a real firewall list, it blocks nothing.
     */
    @Override
    public void addSysNetworkBlacklist(String address) {
        checkAddress(address);
        if (!blacklist.contains(address)) {
            blacklist.add(address);
        }
    }

    @Override
    public void deleteSysNetworkBlacklist(String address) {
        blacklist.remove(address);
    }

    @Override
    public List<String> getSysNetworkBlacklist() {
        return new ArrayList<>(blacklist);
    }

    @Override
    public void addSysNetworkWhitelist(String address) {
        checkAddress(address);
        if (!whitelist.contains(address)) {
            whitelist.add(address);
        }
    }

    @Override
    public void deleteSysNetworkWhitelist(String address) {
        whitelist.remove(address);
    }

    @Override
    public List<String> getSysNetworkWhitelist() {
        return new ArrayList<>(whitelist);
    }

    @Override
    public List<VisitItem> getAllVisitItems(String startTime, String endTime, int pageIndex) {
        return getVisitItems(startTime, endTime, null, pageIndex);
    }

    /** The items per app and address, in pages of {@link #PAGE_SIZE}, page 0 first. */
    @Override
    public List<VisitItem> getVisitItems(String startTime, String endTime, String packageName, int pageIndex) {
        long start = parse(startTime);
        long end = parse(endTime);
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Object[] visit : visits) {
            long time = (Long) visit[2];
            if ((packageName == null || packageName.equals(visit[0])) && time >= start && time <= end) {
                counts.computeIfAbsent(visit[0] + "\n" + visit[1], key -> new int[1])[0]++;
            }
        }
        List<VisitItem> items = new ArrayList<>();
        int skip = pageIndex * PAGE_SIZE;
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            if (items.size() == PAGE_SIZE) {
                break;
            }
            if (skip-- > 0) {
                continue;
            }
            String[] key = entry.getKey().split("\n");
            items.add(new VisitItem(key[0], key[1], entry.getValue()[0]));
        }
        return items;
    }
}
