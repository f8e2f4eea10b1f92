/*
 * Contract for a byte link: connect or disconnect, report status, send, receive with a timeout or
 * without blocking, cancel a pending receive, reset, and get or set connect, send and receive
 * timeouts.
 */
package br.com.brariren.comm;

import br.com.brariren.comm.enums.EConnectStatus;

/**
 * A byte link (e.g. a UART port): connect, send, receive, timeouts in milliseconds.
 */
public interface IComm {
    void connect() throws CommException;

    void disconnect() throws CommException;

    EConnectStatus getConnectStatus();

    void send(byte[] data) throws CommException;

    byte[] recv(int timeout) throws CommException;

    byte[] recvNonBlocking() throws CommException;

    void cancelRecv() throws CommException;

    void reset();

    int getConnectTimeout();

    void setConnectTimeout(int timeout);

    int getSendTimeout();

    void setSendTimeout(int timeout);

    int getRecvTimeout();

    void setRecvTimeout(int timeout);
}
