package br.com.calmeza.commmanager.enums;

/**
 * Kinds of network channel.
 */
public enum EChannelTypeSP {
    BT,
    LAN,
    MOBILE,
    WIFI
}
