/*
 * Route interfaces that setRouteSP and removeRouteSP take.
 */
package com.dorvafen.spiralis.commmanager.enums;

public enum ERouteSP {
    ETHERNET,
    MOBILE,
    WIFI
}
