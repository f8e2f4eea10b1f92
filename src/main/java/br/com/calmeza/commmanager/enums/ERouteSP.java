package br.com.calmeza.commmanager.enums;

/**
 * Network interfaces a route can go through.
 */
public enum ERouteSP {
    ETHERNET,
    MOBILE,
    WIFI
}
