/*
 * The three link states that IComm.getConnectStatus reports to callers.
 */
package br.com.brariren.comm.enums;

public enum EConnectStatus {
    CONNECTED, CONNECTING, DISCONNECTED
}
