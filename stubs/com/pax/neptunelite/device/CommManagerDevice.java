/*
 * Keeps ports, channels, routes and APNs only in in-memory lists and answers serial ports with
 * loopback links, unlike the PAX SDK, which changes the terminal's real serial and network
 * settings.
 */
package com.pax.neptunelite.device;

import com.pax.dal.IChannel;
import com.pax.dal.IComm;
import com.pax.dal.IDalCommManager;
import com.pax.dal.entity.ApnInfo;
import com.pax.dal.entity.EChannelType;
import com.pax.dal.entity.ERoute;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.EWifiSleepPolicy;
import com.pax.dal.entity.LanParam;
import com.pax.dal.entity.LanProxyInfo;
import com.pax.dal.entity.MobileParam;
import com.pax.dal.entity.ModemParam;
import com.pax.dal.entity.UartParam;
import com.pax.dal.exceptions.ChannelException;
import com.pax.dal.exceptions.CommException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a PAX terminal's communication manager: serial ports (loopback links), the modem,
 * the network channels, routes, the APN table (filled from the apns XML that addApns gets) and
 * the LAN settings.
 */
public class CommManagerDevice implements IDalCommManager {
    private static final Pattern APN_ENTRY = Pattern.compile("<apn\\s([^>]*)/>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public final List<EUartPort> uartPorts = new ArrayList<>(Arrays.asList(EUartPort.COM1, EUartPort.PINPAD, EUartPort.USBDEV));
    public final Map<EChannelType, Channel> channels = new EnumMap<>(EChannelType.class);
    public final List<String> routes = new ArrayList<>();
    public final List<ApnInfo> apns = new ArrayList<>();
    public ApnInfo currentApn;

    private final Map<EUartPort, SerialLink> links = new HashMap<>();
    private LanParam lanParam;

    /** A network channel: the radio or interface, on or off. */
    public static class Channel implements IChannel {
        private final EChannelType type;
        private boolean enabled;

        Channel(EChannelType type, boolean enabled) {
            this.type = type;
            this.enabled = enabled;
        }

        @Override
        public void enable() {
            enabled = true;
        }

        @Override
        public void disable() {
            if (!enabled) {
                throw new ChannelException(2, type + " already disabled");
            }
            enabled = false;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    public CommManagerDevice() {
        channels.put(EChannelType.WIFI, new Channel(EChannelType.WIFI, true));
        channels.put(EChannelType.MOBILE, new Channel(EChannelType.MOBILE, true));
        channels.put(EChannelType.LAN, new Channel(EChannelType.LAN, false));
        channels.put(EChannelType.BT, new Channel(EChannelType.BT, false));
        addApns(("<apns version=\"8\">\n<apn carrier=\"VIVO\" apn=\"zap.vivo.com.br\" user=\"vivo\" password=\"vivo\""
                + " mcc=\"724\" mnc=\"06\" authtype=\"1\" type=\"default,supl\" protocol=\"IP\" roaming_protocol=\"IP\"\n/>\n</apns>").getBytes());
        currentApn = apns.get(0);
    }

    private SerialLink link(UartParam param) {
        if (param.getPort() == null || !uartPorts.contains(param.getPort())) {
            throw new CommException(99, "no such port " + param.getPort());
        }
        if (param.getAttr() == null || !param.getAttr().matches("\\d+,[5-8],[nNoOeE],[12]")) {
            throw new CommException(98, "bad attributes " + param.getAttr());
        }
        return new SerialLink(param.getPort().name());
    }

    @Override
    public IComm getUartComm(UartParam param) {
        SerialLink link = links.get(param.getPort());
        if (link == null) {
            link = link(param);
            links.put(param.getPort(), link);
        }
        return link;
    }

    @Override
    public IComm createUartComm(UartParam param) {
        SerialLink link = link(param);
        links.put(param.getPort(), link);
        return link;
    }

    /** The modem dials the first telephone number; without one it cannot connect. */
    @Override
    public IComm getModemComm(ModemParam param) {
        return new SerialLink(param.getTelNo1());
    }

    @Override
    public List<EUartPort> getUartPortList() {
        return new ArrayList<>(uartPorts);
    }

    @Override
    public IChannel getChannel(EChannelType type) {
        return channels.get(type);
    }

    /** Enables the channel and disables the others; 0 on success. */
    @Override
    public int enableChannelExclusive(EChannelType type, int timeoutSec) {
        if (timeoutSec <= 0) {
            return -1;
        }
        for (Map.Entry<EChannelType, Channel> entry : channels.entrySet()) {
            entry.getValue().enabled = entry.getKey() == type;
        }
        return 0;
    }

    @Override
    public boolean setRoute(String address, ERoute route) {
        if (address == null || address.isEmpty()) {
            return false;
        }
        removeRoute(address, route);
        return routes.add(address + " " + route.name());
    }

    @Override
    public boolean removeRoute(String address, ERoute route) {
        return routes.remove(address + " " + route.name());
    }

    @Override
    public List<String> getRouteList() {
        return new ArrayList<>(routes);
    }

    /** Adds each apn entry of the XML; false when it holds none. */
    @Override
    public boolean addApns(byte[] apnXml) {
        Matcher entry = APN_ENTRY.matcher(new String(apnXml));
        boolean added = false;
        while (entry.find()) {
            Map<String, String> attributes = new HashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(entry.group(1));
            while (attribute.find()) {
                attributes.put(attribute.group(1), attribute.group(2).replace("&quot;", "\"").replace("&#39;", "'")
                        .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            if (attributes.get("apn") == null || attributes.get("apn").isEmpty() || "null".equals(attributes.get("apn"))) {
                return false;
            }
            apns.add(new ApnInfo(attributes));
            added = true;
        }
        return added;
    }

    @Override
    public boolean removeApn(String apnName) {
        boolean removed = apns.removeIf(apn -> apn.getApn().equals(apnName));
        if (currentApn != null && currentApn.getApn().equals(apnName)) {
            currentApn = null;
        }
        return removed;
    }

    @Override
    public List<ApnInfo> getApnList() {
        return new ArrayList<>(apns);
    }

    @Override
    public ApnInfo getCurrentApn() {
        return currentApn;
    }

    /** Makes the named APN current, adding it when new; 0 on success, -1 for an empty APN. */
    @Override
    public int switchAPN(String name, String apn, String user, String password, int authType) {
        if (apn == null || apn.isEmpty()) {
            return -1;
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("carrier", name);
        attributes.put("apn", apn);
        attributes.put("user", user);
        attributes.put("password", password);
        attributes.put("authtype", String.valueOf(authType));
        apns.removeIf(entry -> entry.getApn().equals(apn));
        currentApn = new ApnInfo(attributes);
        apns.add(currentApn);
        return 0;
    }

    @Override
    public void setLanParam(LanParam param) {
        lanParam = param;
    }

    /** Until set, the LAN takes its address by DHCP. */
    @Override
    public LanParam getLanConfig() {
        if (lanParam == null) {
            LanParam dhcp = new LanParam();
            dhcp.setDhcp(true);
            return dhcp;
        }
        return lanParam;
    }

    /**
     * Ignores the proxy in this stub, unlike the PAX SDK, which applies it to the LAN connection.
     */
    @Override
    public void setLanProxyInfo(LanProxyInfo info) {
    }

    /**
     * Ignores the mobile settings here, where the PAX SDK applies them to the cellular connection.
     */
    @Override
    public void setMobileParam(MobileParam param) {
    }

    @Override
    public boolean getEthernetIfaceState() {
        return channels.get(EChannelType.LAN).enabled;
    }

    /**
     * Reports success without changing any routing, where the PAX SDK turns multipath on.
     */
    @Override
    public boolean enableMultiPath() {
        return true;
    }

    @Override
    public boolean enableMultiPath(int mode) {
        if (mode < 0 || mode > 2) {
            return false;
        }
        return true;
    }

    @Override
    public boolean disableMultiPath() {
        return true;
    }

    /**
     * Ignores the policy in this stub, unlike the PAX SDK, which sets how Wi-Fi behaves when the
     * device sleeps.
     */
    @Override
    public void setWifiSleepPolicy(EWifiSleepPolicy policy) {
    }

    /**
     * Opens no screen in this stub, unlike the PAX SDK, which shows the system hotspot settings.
     */
    @Override
    public void showWifiHotspotSettings() {
    }

    @Override
    public void disableWifiHotspotAndHideSettings() {
    }
}
