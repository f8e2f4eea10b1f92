package com.dorvafen.spiralis.commmanager.enums;

/**
 * Kinds of network channel.
 */
public enum EChannelTypeSP {
    BT,
    LAN,
    MOBILE,
    WIFI
}
