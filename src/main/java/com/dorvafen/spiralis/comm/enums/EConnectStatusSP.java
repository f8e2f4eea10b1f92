/*
 * The connection states that an SPIComm reports through getConnectStatusSP.
 */
package com.dorvafen.spiralis.comm.enums;

public enum EConnectStatusSP {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
