/*
 * Adapts an IComm channel to the SPIComm interface by forwarding each SP-suffixed call to the
 * matching IComm method on the wrapped instance. Calls that can raise CommException catch it and
 * pass only its message to CommExceptionConverter.throwCommException, so callers see the
 * converter's error instead of the original exception. The timeout getters and setters and reset
 * are forwarded with no handling. The adapter keeps no state of its own beyond the wrapped
 * channel, so connection state and timeouts live in the IComm.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.brariren.comm.CommException;
import br.com.brariren.comm.IComm;
import br.com.brariren.comm.enums.EConnectStatus;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.enums.EConnectStatusSP;

public final class CommAdapter implements SPIComm {
    public final IComm comm;

    /**
     * The Context argument is accepted but not stored; only the channel is kept.
     */
    public CommAdapter(IComm comm,Context context) {
        this.comm = comm;
    }

    @Override
    public void cancelRecvSP() {
        try {
            this.comm.cancelRecv();
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
    }

    @Override
    public void connectSP() {
        try {
            this.comm.connect();
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
    }

    @Override
    public void disconnectSP() {
        try {
            this.comm.disconnect();
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
    }

    @Override
    public EConnectStatusSP getConnectStatusSP() {
        try {
            EConnectStatus connectStatus = this.comm.getConnectStatus();
            switch (connectStatus) {
                case CONNECTED:
                    return EConnectStatusSP.CONNECTED;
                case CONNECTING:
                    return EConnectStatusSP.CONNECTING;
            }
        } catch (Exception e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }

        return EConnectStatusSP.DISCONNECTED;
    }

    @Override
    public int getConnectTimeoutSP() {
        return this.comm.getConnectTimeout();
    }

    @Override
    public int getRecvTimeoutSP() {
        return this.comm.getRecvTimeout();
    }

    @Override
    public int getSendTimeoutSP() {
        return this.comm.getSendTimeout();
    }

    @Override
    public byte[] recvNonBlockingSP() {
        try {
            return this.comm.recvNonBlocking();
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
        // Reached only if the converter returns instead of throwing, so the caller then gets null
        // rather than data; recvSP below behaves the same way.
        return null;
    }

    @Override
    public byte[] recvSP(int timeout) {
        try {
            return this.comm.recv(timeout);
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
        return null;
    }

    @Override
    public void resetSP() {
        this.comm.reset();
    }

    @Override
    public void sendSP(byte[] buf) {
        try {
            this.comm.send(buf);
        } catch (CommException e) {
            CommExceptionConverter.throwCommException(e.getMessage());
        }
    }

    @Override
    public void setConnectTimeoutSP(int ms) {
        this.comm.setConnectTimeout(ms);
    }

    @Override
    public void setRecvTimeoutSP(int ms) {
        this.comm.setRecvTimeout(ms);
    }

    @Override
    public void setSendTimeoutSP(int ms) {
        this.comm.setSendTimeout(ms);
    }
}
