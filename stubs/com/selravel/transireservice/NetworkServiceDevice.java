package com.selravel.transireservice;

import com.obnovia.server.network.XCAppNetVisitRecord;
import com.obnovia.server.network.XCAppNetworkRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's app firewall service (a device): per-app rules, the system black
 * and white lists, and the visit records the launcher or a test adds. Return codes are those of
 * NetworkRetCode: 0 success, 1 same rule exists, 2 an existing rule was modified, 4 no such rule.
 */
public class NetworkServiceDevice extends INetworkService.Stub {
    private final List<XCAppNetworkRule> appRules = new ArrayList<>();
    private final List<String> black = new ArrayList<>();
    private final List<String> white = new ArrayList<>();
    private final List<XCAppNetVisitRecord> visits = new ArrayList<>();

    // ---- device state ----

    public synchronized void visit(String pkgName, String address) {
        for (XCAppNetVisitRecord record : visits) {
            if (record.getPkgName().equals(pkgName)) {
                record.getVisitMap().merge(address, 1, Integer::sum);
                return;
            }
        }
        Map<String, Integer> map = new HashMap<>();
        map.put(address, 1);
        visits.add(new XCAppNetVisitRecord(pkgName, map));
    }

    // ---- service ----

    @Override
    public synchronized List<XCAppNetworkRule> getAppNetworkRuleList() {
        return new ArrayList<>(appRules);
    }

    @Override
    public synchronized int addAppNetworkRule(XCAppNetworkRule rule) {
        for (int i = 0; i < appRules.size(); i++) {
            XCAppNetworkRule old = appRules.get(i);
            if (old.getAppPkgName().equals(rule.getAppPkgName()) && old.getIpAddress().equals(rule.getIpAddress())) {
                if (old.isAllow() == rule.isAllow()) {
                    return 1;
                }
                appRules.set(i, rule);
                return 2;
            }
        }
        appRules.add(rule);
        return 0;
    }

    @Override
    public synchronized int deleteAppNetworkRule(XCAppNetworkRule rule) {
        for (int i = 0; i < appRules.size(); i++) {
            XCAppNetworkRule old = appRules.get(i);
            if (old.getAppPkgName().equals(rule.getAppPkgName()) && old.getIpAddress().equals(rule.getIpAddress())) {
                appRules.remove(i);
                return 0;
            }
        }
        return 4;
    }

    @Override
    public synchronized int deleteAllAppNetRules() {
        appRules.clear();
        return 0;
    }

    @Override
    public synchronized int addSysNetworkRule(String url, boolean isWhite) {
        List<String> list = isWhite ? white : black;
        if (list.contains(url)) {
            return 1;
        }
        list.add(url);
        return 0;
    }

    @Override
    public synchronized int deleteSysNetworkRule(String url, boolean isWhite) {
        return (isWhite ? white : black).remove(url) ? 0 : 4;
    }

    @Override
    public synchronized List<String> getSysBlackNetworkRuleList() {
        return new ArrayList<>(black);
    }

    @Override
    public synchronized List<String> getSysWhiteNetworkRuleList() {
        return new ArrayList<>(white);
    }

    @Override
    public synchronized List<XCAppNetVisitRecord> getAppNetVisitRecordList(String startTime, String endTime) {
        return new ArrayList<>(visits);
    }

    @Override
    public synchronized List<XCAppNetVisitRecord> getAppNetVisitRecordListByPkg(String pkgName, String startTime, String endTime) {
        List<XCAppNetVisitRecord> list = new ArrayList<>();
        for (XCAppNetVisitRecord record : visits) {
            if (record.getPkgName().equals(pkgName)) {
                list.add(record);
            }
        }
        return list;
    }
}
