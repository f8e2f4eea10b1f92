/*
 * Four channel kinds; declaration order fixes each constant's ordinal() value.
 */
package br.com.brariren.commmanager.enums;

public enum EChannelType {
    BT, LAN, MOBILE, WIFI
}
