/*
 * Imitates the terminal's communication manager with process-wide static state, all guarded by the
 * class lock: an APN table keyed by name plus the current APN name, one enable flag per channel
 * type, a host-to-route table, a multipath value and an Ethernet flag. reset() clears all of it
 * between tests. UART comms are in-memory loopbacks rather than ports.
 */
package br.com.brariren.commmanager.impl;

import android.content.Context;

import br.com.brariren.comm.CommException;
import br.com.brariren.comm.IComm;
import br.com.brariren.comm.enums.EConnectStatus;
import br.com.brariren.commmanager.APN;
import br.com.brariren.commmanager.ApnInfo;
import br.com.brariren.commmanager.CommManagerException;
import br.com.brariren.commmanager.IChannel;
import br.com.brariren.commmanager.MobileParam;
import br.com.brariren.commmanager.UartParam;
import br.com.brariren.commmanager.enums.EChannelType;
import br.com.brariren.commmanager.enums.ERoute;
import br.com.brariren.commmanager.enums.EWifiSleepPolicy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's communication manager behind the Matriz SDK (a device): the APN
 * table and the current APN, the channels and their on/off state, routes, multipath, the
 * Ethernet link, and UART ports that loop back
 * what is sent. The state is process-wide, like the terminal's.
 */
public class CommManager {
    private static final Map<String, ApnInfo> apns = new LinkedHashMap<>();
    private static String currentApn;
    private static final Map<EChannelType, Channel> channels = new EnumMap<>(EChannelType.class);
    private static final Map<String, ERoute> routes = new LinkedHashMap<>();
    private static int multiPath;
    private static boolean ethernetUp;

    public CommManager(Context context) {
    }

    // ---- device state ----

    public static synchronized void reset() {
        apns.clear();
        currentApn = null;
        channels.clear();
        routes.clear();
        multiPath = 0;
        ethernetUp = false;
    }

    // ---- APNs ----

    public void apnAdd(APN apn) throws CommManagerException {
        ApnInfo info = apn.getApnInfo();
        if (info == null || info.getApn() == null || info.getApn().isEmpty()) {
            throw new CommManagerException(1002, "APN without a name");
        }
        synchronized (CommManager.class) {
            apns.put(info.getApn(), info);
        }
    }

    public List<ApnInfo> getApnList() throws CommManagerException {
        synchronized (CommManager.class) {
            return new ArrayList<>(apns.values());
        }
    }

    public APN getCurrentApn() throws CommManagerException {
        synchronized (CommManager.class) {
            ApnInfo info = currentApn == null ? null : apns.get(currentApn);
            return info == null ? null : new APN(info);
        }
    }

    public String getStringCurrentApn() throws CommManagerException {
        synchronized (CommManager.class) {
            return currentApn;
        }
    }

    public boolean removeApn(String apnName) throws CommManagerException {
        synchronized (CommManager.class) {
            if (apnName.equals(currentApn)) {
                currentApn = null;
            }
            return apns.remove(apnName) != null;
        }
    }

    /**
     * Adds the APN when it is new (or replaces the entry of that name) and makes it current.
     */
    public int switchAPN(APN apn) throws CommManagerException {
        apnAdd(apn);
        synchronized (CommManager.class) {
            currentApn = apn.getApnInfo().getApn();
        }
        return 0;
    }

    public void setMobileParam(MobileParam param) throws CommManagerException {
    }

    // ---- channels, routes, Wi-Fi ----

    public IChannel getChannel(EChannelType type) throws CommManagerException {
        synchronized (CommManager.class) {
            return channels.computeIfAbsent(type, t -> new Channel());
        }
    }

    public boolean setRoute(String host, ERoute route) throws CommManagerException {
        if (host == null || host.isEmpty()) {
            return false;
        }
        synchronized (CommManager.class) {
            routes.put(host, route);
        }
        return true;
    }

    public boolean removeRoute(String host, ERoute route) throws CommManagerException {
        synchronized (CommManager.class) {
            return routes.remove(host, route);
        }
    }

    public List<String> getRouteList() throws CommManagerException {
        synchronized (CommManager.class) {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, ERoute> entry : routes.entrySet()) {
                list.add(entry.getKey() + " " + entry.getValue().name());
            }
            return list;
        }
    }

    public boolean enableMultiPath() throws CommManagerException {
        return enableMultiPath(1);
    }

    public boolean enableMultiPath(int value) throws CommManagerException {
        if (value < 0) {
            return false;
        }
        synchronized (CommManager.class) {
            multiPath = value;
        }
        return true;
    }

    public boolean disableMultiPath() throws CommManagerException {
        synchronized (CommManager.class) {
            boolean wasOn = multiPath != 0;
            multiPath = 0;
            return wasOn;
        }
    }

    public void setWifiSleepPolicy(EWifiSleepPolicy policy) throws CommManagerException {
    }

    public void showWifiHotspotSettings() throws CommManagerException {
    }

    public void disableWifiHotspotAndHideSettings() throws CommManagerException {
    }

    /**
     * Always false in this stub, because nothing sets ethernetUp to true, whereas the terminal
     * reports its real Ethernet interface.
     */
    public boolean getEthernetIfaceState() throws CommManagerException {
        synchronized (CommManager.class) {
            return ethernetUp;
        }
    }

    // ---- UART ----

    public IComm createUartComm(UartParam param) throws CommManagerException {
        if (param.getUartPort() == null || param.getAttr() == null) {
            throw new CommManagerException(1002, "UART port and attributes are needed");
        }
        // No UART port is opened: whatever is sent on the returned comm comes back from recv in
        // the same order, not from a device.
        return new LoopbackComm();
    }

    private static final class Channel implements IChannel {
        private boolean enabled;

        @Override
        public synchronized void enable() {
            enabled = true;
        }

        @Override
        public synchronized void disable() {
            enabled = false;
        }

        @Override
        public synchronized boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * A UART port with its TX wired to its RX: what is sent is received.
     */
    private static final class LoopbackComm implements IComm {
        private final ArrayDeque<byte[]> received = new ArrayDeque<>();
        private EConnectStatus status = EConnectStatus.DISCONNECTED;
        private int connectTimeout = 20000;
        private int sendTimeout = 20000;
        private int recvTimeout = 20000;

        @Override
        public synchronized void connect() {
            status = EConnectStatus.CONNECTED;
        }

        @Override
        public synchronized void disconnect() {
            status = EConnectStatus.DISCONNECTED;
            received.clear();
        }

        @Override
        public synchronized EConnectStatus getConnectStatus() {
            return status;
        }

        @Override
        public synchronized void send(byte[] data) throws CommException {
            if (status != EConnectStatus.CONNECTED) {
                throw new CommException(1, "not connected");
            }
            received.add(data.clone());
        }

        @Override
        public synchronized byte[] recv(int timeout) throws CommException {
            if (status != EConnectStatus.CONNECTED) {
                throw new CommException(1, "not connected");
            }
            // Throws at once when nothing is queued; the timeout only appears in the message and
            // is never waited for, unlike a real port read.
            if (received.isEmpty()) {
                throw new CommException(2, "receive timed out after " + timeout + " ms");
            }
            return received.poll();
        }

        @Override
        public synchronized byte[] recvNonBlocking() throws CommException {
            if (status != EConnectStatus.CONNECTED) {
                throw new CommException(1, "not connected");
            }
            return received.isEmpty() ? new byte[0] : received.poll();
        }

        @Override
        public synchronized void cancelRecv() {
        }

        @Override
        public synchronized void reset() {
            received.clear();
        }

        @Override
        public synchronized int getConnectTimeout() {
            return connectTimeout;
        }

        @Override
        public synchronized void setConnectTimeout(int timeout) {
            connectTimeout = timeout;
        }

        @Override
        public synchronized int getSendTimeout() {
            return sendTimeout;
        }

        @Override
        public synchronized void setSendTimeout(int timeout) {
            sendTimeout = timeout;
        }

        @Override
        public synchronized int getRecvTimeout() {
            return recvTimeout;
        }

        @Override
        public synchronized void setRecvTimeout(int timeout) {
            recvTimeout = timeout;
        }
    }
}
