package br.com.calmeza.comm.enums;

/**
 * Connection state of an SPIComm channel.
 */
public enum EConnectStatusSP {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
