/*
 * Three Wi-Fi sleep policy choices, carrying no fields or behaviour.
 */
package br.com.brariren.commmanager.enums;

public enum EWifiSleepPolicy {
    KEEP_ON_ALWAYS, ONLY_PLUGGED_IN, NEVER
}
