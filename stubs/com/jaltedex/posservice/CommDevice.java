/*
 * Stand-in for the terminal's communication manager: its APN list with the APN in use, and its
 * built-in channels (Bluetooth, LAN, mobile, Wi-Fi), each switched on or off. A channel the
 * terminal lacks (see {@link #missing}) cannot be switched on.
 */
package com.jaltedex.posservice;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ixritec.device.sdk.core.ChannelException;
import ixritec.device.sdk.core.CommManagerException;
import ixritec.device.sdk.core.EChannelReturns;
import ixritec.device.sdk.core.ECommManagerReturns;
import ixritec.device.sdk.core.IChannel;
import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.wiscommmanager.APN;
import ixritec.device.sdk.wiscommmanager.ApnInfo;
import ixritec.device.sdk.wiscommmanager.CommManager;

public class CommDevice implements CommManager {
    public final List<ApnInfo> apns = new ArrayList<>();
    public String currentApnId;
    public final Map<NManagerEnum.EChannelType, Channel> channels = new EnumMap<>(NManagerEnum.EChannelType.class);
    public final List<NManagerEnum.EChannelType> missing = new ArrayList<>();
    private int nextId = 1;

    public CommDevice() {
        for (NManagerEnum.EChannelType type : NManagerEnum.EChannelType.values()) {
            channels.put(type, new Channel(type));
        }
    }

    public class Channel implements IChannel {
        private final NManagerEnum.EChannelType type;
        public boolean enabled;

        Channel(NManagerEnum.EChannelType type) {
            this.type = type;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void enable() throws ChannelException {
            if (missing.contains(type)) {
                throw new ChannelException(EChannelReturns.CHANNEL_ERR_NOT_READY);
            }
            enabled = true;
        }

        @Override
        public void disable() {
            enabled = false;
        }
    }

    @Override
    public IChannel getChannel(NManagerEnum.EChannelType type) throws CommManagerException {
        if (type == null) {
            throw new CommManagerException(ECommManagerReturns.INVALID_PARAMETER);
        }
        return channels.get(type);
    }

    @Override
    public APN getCurrentApn() {
        for (ApnInfo apn : apns) {
            if (currentApnId != null && currentApnId.equals(apn.getId())) {
                return new APN(apn);
            }
        }
        return null;
    }

    @Override
    public List<ApnInfo> getApnList() {
        return new ArrayList<>(apns);
    }

    /** The APN gets the next free id. */
    @Override
    public void apnAdd(APN apn) throws CommManagerException {
        ApnInfo info = apn.getApnInfo();
        if (info == null || info.getApn() == null || info.getApn().isEmpty()) {
            throw new CommManagerException(ECommManagerReturns.INVALID_PARAMETER);
        }
        info.setId(String.valueOf(nextId++));
        apns.add(stored(info));
    }

    /** As the terminal's APN table keeps it: a field not given is empty. */
    private static ApnInfo stored(ApnInfo apn) {
        apn.setApnCarrier(text(apn.getApnCarrier()));
        apn.setApn(text(apn.getApn()));
        apn.setProxy(text(apn.getProxy()));
        apn.setPort(text(apn.getPort()));
        apn.setUser(text(apn.getUser()));
        apn.setPassword(text(apn.getPassword()));
        apn.setServer(text(apn.getServer()));
        apn.setMmsc(text(apn.getMmsc()));
        apn.setMmsProxy(text(apn.getMmsProxy()));
        apn.setMmsport(text(apn.getMmsPort()));
        apn.setMcc(text(apn.getMcc()));
        apn.setMnc(text(apn.getMnc()));
        apn.setType(text(apn.getType()));
        apn.setProtocol(text(apn.getProtocol()));
        apn.setRoamingProtocol(text(apn.getRoamingProtocol()));
        return apn;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** Removes the APN of that id. */
    @Override
    public boolean removeApn(String id) {
        if (id.equals(currentApnId)) {
            currentApnId = null;
        }
        return apns.removeIf(apn -> id.equals(apn.getId()));
    }

    /**
     * Makes the APN of that carrier name the one in use, with the given APN, user, password and
     * authentication type; an unknown name adds it. 0 on success, -1 for an empty name or APN.
     */
    @Override
    public int switchAPN(String name, String newApn, String userName, String password, int authType) {
        if (name == null || name.isEmpty() || newApn == null || newApn.isEmpty()) {
            return -1;
        }
        ApnInfo target = null;
        for (ApnInfo apn : apns) {
            if (name.equals(apn.getApnCarrier())) {
                target = apn;
            }
        }
        if (target == null) {
            target = new ApnInfo();
            target.setApnCarrier(name);
            target.setId(String.valueOf(nextId++));
            apns.add(stored(target));
        }
        target.setApn(newApn);
        target.setUser(text(userName));
        target.setPassword(text(password));
        target.setAuthtype(authType);
        currentApnId = target.getId();
        return 0;
    }
}
