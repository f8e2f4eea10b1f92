/*
 * Bridges this program's SPIComm interface to a vendor channel that exposes the same operations.
 * Each call is forwarded to a single delegate, and the adapter holds no state of its own. The
 * timeout getters and setters and reset pass through untouched, while the connection status is
 * translated constant by constant.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.enums.ECommReturnsSP;
import br.com.calmeza.comm.enums.EConnectStatusSP;

import com.dorvafen.spiralis.comm.SPCommException;

/**
 * Adapts the vendor comm channel to SPIComm. Vendor SPCommException is caught and dropped in
 * cancel and disconnect, so callers of those calls never see a failure; connect, send and both
 * receive calls rethrow it as SPCommException with the vendor's code.
 */
public final class DorvafenCommAdapter implements SPIComm {
    /**
     * The vendor channel that every method forwards to. It must be non-null, since no call checks
     * it before use.
     */
    public final com.dorvafen.spiralis.comm.SPIComm delegate;

    public DorvafenCommAdapter(com.dorvafen.spiralis.comm.SPIComm delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cancelRecvSP() {
        try {
            delegate.cancelRecvSP();
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getMessage();
        }
    }

    @Override
    public void connectSP() throws br.com.calmeza.comm.SPCommException {
        try {
            delegate.connectSP();
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getMessage();
            // The rewrapped exception carries the vendor error code and message and keeps the
            // vendor exception as its cause, so the original stack trace stays reachable.
            throw new br.com.calmeza.comm.SPCommException(e.getCodeError(), e.getMessage(), e);
        }
    }

    @Override
    public void disconnectSP() {
        try {
            delegate.disconnectSP();
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getMessage();
        }
    }

    @Override
    public EConnectStatusSP getConnectStatusSP() throws br.com.calmeza.comm.SPCommException {
        com.dorvafen.spiralis.comm.enums.EConnectStatusSP status = this.delegate.getConnectStatusSP();
        // Only the three vendor states DISCONNECTED, CONNECTING and CONNECTED have counterparts.
        // Any other vendor constant is reported as INVALID_PARAMETER, and a null status fails with
        // NullPointerException at the switch.
        switch (status) {
            case DISCONNECTED:
                return EConnectStatusSP.DISCONNECTED;
            case CONNECTING:
                return EConnectStatusSP.CONNECTING;
            case CONNECTED:
                return EConnectStatusSP.CONNECTED;
            default:
                throw new br.com.calmeza.comm.SPCommException(ECommReturnsSP.INVALID_PARAMETER);
        }
    }



    @Override
    public int getConnectTimeoutSP() {
        // Timeout values go to and from the delegate unconverted, so their unit is whatever the
        // vendor uses.
        return this.delegate.getConnectTimeoutSP();
    }

    @Override
    public int getRecvTimeoutSP() {
        return this.delegate.getRecvTimeoutSP();
    }

    @Override
    public int getSendTimeoutSP() {
        return this.delegate.getSendTimeoutSP();
    }

    @Override
    public byte[] recvNonBlockingSP() throws br.com.calmeza.comm.SPCommException {
        try {
            return this.delegate.recvNonBlockingSP();
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();

            // Uses the same wrapping as connectSP. recvSP and sendSP follow it too, so every
            // data-path failure reaches callers with the vendor's code intact.
            throw new br.com.calmeza.comm.SPCommException(e.getCodeError(), e.getMessage(), e);
        }
    }

    @Override
    public byte[] recvSP(int length) throws br.com.calmeza.comm.SPCommException {
        try {
            // The length is handed to the vendor unchanged, with no range check here.
            return this.delegate.recvSP(length);
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();

            throw new br.com.calmeza.comm.SPCommException(e.getCodeError(), e.getMessage(), e);
        }
    }

    @Override
    public void resetSP() {
        this.delegate.resetSP();
    }

    @Override
    public void sendSP(byte[] message) throws br.com.calmeza.comm.SPCommException {
        try {
            this.delegate.sendSP(message);
        } catch (SPCommException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new br.com.calmeza.comm.SPCommException(e.getCodeError(), e.getMessage(), e);
        }
    }

    @Override
    public void setConnectTimeoutSP(int timeout) {
        this.delegate.setConnectTimeoutSP(timeout);
    }

    @Override
    public void setRecvTimeoutSP(int timeout) {
        this.delegate.setRecvTimeoutSP(timeout);
    }

    @Override
    public void setSendTimeoutSP(int timeout) {
        this.delegate.setSendTimeoutSP(timeout);
    }
}
