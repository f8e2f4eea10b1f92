/*
 * Network control contract: per-app filters keyed by package name, system-wide blacklist and
 * whitelist of address strings, visit records over a start and end time with a type, and joining a
 * Wi-Fi network. Failures come as SPNetworkException; connectToWifiNewWork may also throw
 * RemoteException.
 */
package com.dorvafen.spiralis.network;

import android.os.RemoteException;

import java.util.List;

public interface SPINetwork {
    void addAppNetworkFilterSP(SPAppNetworkFilter filter) throws SPNetworkException;

    void deleteAppNetworkFilterSP(SPAppNetworkFilter filter) throws SPNetworkException;

    void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException;

    /**
     * Removes one filter of a package by an address given as a long, unlike the String addresses
     * held in filter objects and lists.
     */
    void deleteAppNetworkFilterSP(String packageName, long address) throws SPNetworkException;

    List<SPAppNetworkFilter> getAppNetworkFilterSP(String packageName) throws SPNetworkException;

    void deleteAllFilterSP() throws SPNetworkException;

    void addSysNetworkBlacklistSP(String address) throws SPNetworkException;

    void deleteSysNetworkBlacklistSP(String address) throws SPNetworkException;

    List getSysNetworkBlacklistSP() throws SPNetworkException;

    void addSysNetworkWhitelistSP(String address) throws SPNetworkException;

    void deleteSysNetworkWhitelistSP(String address) throws SPNetworkException;

    List getSysNetworkWhitelistSP() throws SPNetworkException;

    List<SPVisitItem> getAllVisitItemsSP(String startTime, String endTime, int type) throws SPNetworkException;

    List<SPVisitItem> getVisitItemsSP(String packageName, String startTime, String endTime, int type) throws SPNetworkException;

    int connectToWifiNewWork(String ssid, String password) throws SPNetworkException, RemoteException;
}
