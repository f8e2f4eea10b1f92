package br.com.brariren.commmanager;

import br.com.brariren.comm.CommException;

/**
 * A communication channel (Wi-Fi, mobile, LAN, Bluetooth) that can be switched on and off.
 */
public interface IChannel {
    void enable() throws CommException;

    void disable() throws CommException;

    boolean isEnabled() throws CommException;
}
