/*
 * Callers choose between recvSP, which takes a byte count, and recvNonBlockingSP, which takes
 * none; cancelRecvSP is the receive-side cancel call. The connect, receive and send timeouts are
 * each an int getter and setter pair, with units left to the implementation.
 */
package br.com.calmeza.comm;

import br.com.calmeza.comm.enums.EConnectStatusSP;

/**
 * A byte channel (serial port or modem): connect, send, receive and timeouts. Every method may
 * throw SPCommException.
 */
public interface SPIComm {

    void connectSP() throws SPCommException;

    void disconnectSP() throws SPCommException;

    EConnectStatusSP getConnectStatusSP() throws SPCommException;

    void sendSP(byte[] data) throws SPCommException;

    byte[] recvSP(int length) throws SPCommException;

    byte[] recvNonBlockingSP() throws SPCommException;

    void cancelRecvSP() throws SPCommException;

    void resetSP() throws SPCommException;

    int getConnectTimeoutSP() throws SPCommException;

    void setConnectTimeoutSP(int timeout) throws SPCommException;

    int getRecvTimeoutSP() throws SPCommException;

    void setRecvTimeoutSP(int timeout) throws SPCommException;

    int getSendTimeoutSP() throws SPCommException;

    void setSendTimeoutSP(int timeout) throws SPCommException;
}
