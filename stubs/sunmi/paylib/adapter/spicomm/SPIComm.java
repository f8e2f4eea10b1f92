package sunmi.paylib.adapter.spicomm;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import sunmi.paylib.adapter.bean.EConnectStatusSP;

/**
 * Stand-in for the pay library's UART channel (vendor SDK, absent here): a serial port whose far end is looped
 * back, so what is sent can be received. Sending or receiving on a closed port fails.
 */
public class SPIComm {
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private EConnectStatusSP status = EConnectStatusSP.DISCONNECTED;
    private int connectTimeout = 3000, sendTimeout = 3000, recvTimeout = 3000;

    public synchronized void connectSP() {
        status = EConnectStatusSP.CONNECTED;
    }

    public synchronized void disconnectSP() {
        status = EConnectStatusSP.DISCONNECTED;
        line.reset();
    }

    public synchronized EConnectStatusSP getConnectStatusSP() {
        return status;
    }

    private void requireOpen() {
        if (status != EConnectStatusSP.CONNECTED) {
            throw new IllegalStateException("port is not connected");
        }
    }

    public synchronized void sendSP(byte[] data) {
        requireOpen();
        line.write(data, 0, data.length);
    }

    /** Everything waiting on the line, at most once; empty when nothing came. */
    public synchronized byte[] recvNonBlockingSP() {
        requireOpen();
        byte[] data = line.toByteArray();
        line.reset();
        return data;
    }

    public synchronized byte[] recvSP(int length) {
        requireOpen();
        byte[] data = line.toByteArray();
        int n = Math.min(length, data.length);
        line.reset();
        line.write(data, n, data.length - n);
        return Arrays.copyOf(data, n);
    }

    public synchronized void cancelRecvSP() {
        line.reset();
    }

    public synchronized void resetSP() {
        line.reset();
    }

    public int getConnectTimeoutSP() {
        return connectTimeout;
    }

    public void setConnectTimeoutSP(int timeout) {
        connectTimeout = timeout;
    }

    public int getSendTimeoutSP() {
        return sendTimeout;
    }

    public void setSendTimeoutSP(int timeout) {
        sendTimeout = timeout;
    }

    public int getRecvTimeoutSP() {
        return recvTimeout;
    }

    public void setRecvTimeoutSP(int timeout) {
        recvTimeout = timeout;
    }
}
