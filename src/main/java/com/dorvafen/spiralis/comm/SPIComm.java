/*
 * Declares a byte channel: connect and disconnect, send, blocking and non-blocking receive, cancel
 * and reset, plus settable connect, send and receive timeouts. In CommManagerImpl, the UART and
 * modem getters that return this type throw METHOD_UNAVAILABLE.
 */
package com.dorvafen.spiralis.comm;

import com.dorvafen.spiralis.comm.enums.EConnectStatusSP;

public interface SPIComm {
    void connectSP() throws SPCommException;

    void disconnectSP() throws SPCommException;

    EConnectStatusSP getConnectStatusSP();

    void sendSP(byte[] data) throws SPCommException;

    byte[] recvSP(int len) throws SPCommException;

    byte[] recvNonBlockingSP() throws SPCommException;

    void cancelRecvSP() throws SPCommException;

    void resetSP();

    int getConnectTimeoutSP();

    void setConnectTimeoutSP(int timeout);

    int getSendTimeoutSP();

    void setSendTimeoutSP(int timeout);

    int getRecvTimeoutSP();

    void setRecvTimeoutSP(int timeout);
}
