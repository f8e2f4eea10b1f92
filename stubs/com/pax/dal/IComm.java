package com.pax.dal;

/** Stand-in for the PAX DAL SDK's IComm: a serial or modem link. Failures throw CommException. */
public interface IComm {
    enum EConnectStatus {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    void connect();

    void disconnect();

    EConnectStatus getConnectStatus();

    void send(byte[] data);

    byte[] recv(int expLen);

    byte[] recvNonBlocking();

    void cancelRecv();

    void reset();

    int getConnectTimeout();

    void setConnectTimeout(int timeoutMs);

    int getSendTimeout();

    void setSendTimeout(int timeoutMs);

    int getRecvTimeout();

    void setRecvTimeout(int timeoutMs);
}
