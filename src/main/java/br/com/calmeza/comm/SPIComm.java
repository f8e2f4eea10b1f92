package br.com.calmeza.comm;

import br.com.calmeza.comm.enums.EConnectStatusSP;

/**
 * A byte channel (serial port or modem): connect, send, receive and timeouts.
 */
public interface SPIComm {

    void connectSP();

    void disconnectSP();

    EConnectStatusSP getConnectStatusSP() throws SPCommException;

    void sendSP(byte[] data);

    byte[] recvSP(int length);

    byte[] recvNonBlockingSP();

    void cancelRecvSP();

    void resetSP();

    int getConnectTimeoutSP();

    void setConnectTimeoutSP(int timeout);

    int getRecvTimeoutSP();

    void setRecvTimeoutSP(int timeout);

    int getSendTimeoutSP();

    void setSendTimeoutSP(int timeout);
}
