/*
 * Loops sent bytes back into its own receive buffer instead of driving a port, and the three
 * timeouts are only stored and read back, so unlike a real link no call here ever waits.
 */
package com.pax.neptunelite.device;

import com.pax.dal.IComm;
import com.pax.dal.exceptions.CommException;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a PAX serial or modem link (IComm) with a loopback at the far end: what is sent
 * comes back to be received. Sending or receiving needs a connected link; a receive with nothing
 * waiting fails at once as a receive timeout (3). Error codes: 1 connect, 2 send, 3 receive, 4
 * disconnect, 7 cancelled.
 */
public class SerialLink implements IComm {
    public final String name;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private EConnectStatus status = EConnectStatus.DISCONNECTED;
    private boolean cancelled;
    private int connectTimeout = 20000;
    private int sendTimeout = 20000;
    private int recvTimeout = 20000;

    public SerialLink(String name) {
        this.name = name;
    }

    @Override
    public void connect() {
        if (name == null || name.isEmpty()) {
            throw new CommException(1, "nothing to connect to");
        }
        status = EConnectStatus.CONNECTED;
    }

    @Override
    public void disconnect() {
        if (status == EConnectStatus.DISCONNECTED) {
            throw new CommException(4, "not connected");
        }
        status = EConnectStatus.DISCONNECTED;
        incoming.reset();
    }

    @Override
    public EConnectStatus getConnectStatus() {
        return status;
    }

    @Override
    public void send(byte[] data) {
        if (status != EConnectStatus.CONNECTED) {
            throw new CommException(2, "not connected");
        }
        incoming.write(data, 0, data.length);
    }

    /**
     * The timeoutMs argument is ignored: an empty buffer fails at once, with no wait for data to
     * arrive.
     */
    @Override
    public byte[] recv(int timeoutMs) {
        if (status != EConnectStatus.CONNECTED) {
            throw new CommException(3, "not connected");
        }
        if (cancelled) {
            cancelled = false;
            throw new CommException(7, "receive cancelled");
        }
        if (incoming.size() == 0) {
            throw new CommException(3, "receive timeout");
        }
        return recvNonBlocking();
    }

    @Override
    public byte[] recvNonBlocking() {
        if (status != EConnectStatus.CONNECTED) {
            throw new CommException(3, "not connected");
        }
        byte[] data = incoming.toByteArray();
        incoming.reset();
        return data;
    }

    @Override
    public void cancelRecv() {
        cancelled = true;
    }

    @Override
    public void reset() {
        incoming.reset();
        cancelled = false;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setConnectTimeout(int timeoutMs) {
        connectTimeout = timeoutMs;
    }

    @Override
    public int getSendTimeout() {
        return sendTimeout;
    }

    @Override
    public void setSendTimeout(int timeoutMs) {
        sendTimeout = timeoutMs;
    }

    @Override
    public int getRecvTimeout() {
        return recvTimeout;
    }

    @Override
    public void setRecvTimeout(int timeoutMs) {
        recvTimeout = timeoutMs;
    }
}
