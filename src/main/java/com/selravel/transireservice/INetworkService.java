/*
 * Declares the firewall service calls. Per-app rules are XCAppNetworkRule objects that can be
 * listed, added, deleted one at a time or deleted all at once. System rules are URL strings passed
 * with a white flag and read back through separate black and white list getters. Visit records
 * come as XCAppNetVisitRecord lists for a start and end time, for all apps or for one package. The
 * changing calls return an int status. Stub attaches DESCRIPTOR, and asInterface returns null for
 * a null binder or for a local interface that does not match.
 */
package com.selravel.transireservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.obnovia.server.network.XCAppNetVisitRecord;
import com.obnovia.server.network.XCAppNetworkRule;

import java.util.List;

/**
 * The terminal's app firewall service: per-app rules, system black and white lists, visit records.
 * Stub.asInterface hands back the service's local binder object; calls are not marshalled.
 */
public interface INetworkService extends IInterface {
    List<XCAppNetworkRule> getAppNetworkRuleList() throws RemoteException;

    int addAppNetworkRule(XCAppNetworkRule rule) throws RemoteException;

    int deleteAppNetworkRule(XCAppNetworkRule rule) throws RemoteException;

    int deleteAllAppNetRules() throws RemoteException;

    int addSysNetworkRule(String url, boolean white) throws RemoteException;

    int deleteSysNetworkRule(String url, boolean white) throws RemoteException;

    List<String> getSysBlackNetworkRuleList() throws RemoteException;

    List<String> getSysWhiteNetworkRuleList() throws RemoteException;

    List<XCAppNetVisitRecord> getAppNetVisitRecordList(String startTime, String endTime) throws RemoteException;

    List<XCAppNetVisitRecord> getAppNetVisitRecordListByPkg(String pkgName, String startTime, String endTime) throws RemoteException;

    abstract class Stub extends Binder implements INetworkService {
        public static final String DESCRIPTOR = "com.selravel.transireservice.INetworkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INetworkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INetworkService ? (INetworkService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
