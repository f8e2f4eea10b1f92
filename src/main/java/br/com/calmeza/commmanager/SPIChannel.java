package br.com.calmeza.commmanager;

/**
 * A network channel (Wi-Fi, mobile, LAN, Bluetooth) that can be switched on and off.
 */
public interface SPIChannel {

    void enableSP() throws SPChannelException;

    void disableSP() throws SPChannelException;

    boolean isEnabledSP() throws SPChannelException;
}
