/*
 * Three network routes; reordering constants changes their ordinal() values.
 */
package br.com.brariren.commmanager.enums;

public enum ERoute {
    ETHERNET, MOBILE, WIFI
}
