/*
 * Wraps a Sunmi SPIComm delegate behind the Calmeza SPIComm interface, so each call is logged to
 * CalmezaFileLogger, checked against SunmiServices.getInstance().available, and then forwarded to
 * the delegate. The methods follow two error styles. Connect, disconnect, cancel, status, send and
 * the two receive calls report an unavailable service through SpCommServiceGuard and turn any
 * delegate exception into an SPCommException with GENERIC_ERROR. The timeout getters and setters
 * and resetSP only log, then return 0 or nothing. The adapter keeps no state beyond the delegate
 * and the global singletons, so it imposes no call order of its own.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.comm.SPCommException;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.enums.ECommReturnsSP;
import br.com.calmeza.comm.enums.EConnectStatusSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import lombok.SneakyThrows;

/**
 * Holds no connection state of its own, so status and timeouts are always read back from the
 * delegate rather than cached here.
 */
public final class SPCommAdapter implements SPIComm {
    /**
     * Public and final, so it is fixed for the adapter's life but other code can reach it; each
     * method copies it into a local before use.
     */
    public final sunmi.paylib.adapter.spicomm.SPIComm delegate;

    /**
     * There is no null check here: with a null delegate, each call fails inside its try block and
     * is reported like any other delegate failure.
     */
    public SPCommAdapter(final sunmi.paylib.adapter.spicomm.SPIComm delegate, Context context) {
        this.delegate = delegate;
    }

    /**
     * Lombok's SneakyThrows lets the checked exceptions raised below leave a method whose
     * interface signature declares none; the same holds for every annotated method in this class.
     */
    @SneakyThrows
    @Override
    public void cancelRecvSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "cancelRecvSP started", null);
        // The availability check sits before the try, so anything SpCommServiceGuard throws
        // reaches the caller unwrapped instead of being turned into GENERIC_ERROR.
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("cancelRecvSP");
        try {
            comm.cancelRecvSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "cancelRecvSP", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            // Only the message of the delegate's exception survives in the new cause; its type and
            // stack trace go only to printStackTrace. Every wrapping catch in this class follows
            // this pattern.
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
    }

    @SneakyThrows
    @Override
    public void connectSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Connect started", null);
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("Connect");
        try {
            comm.connectSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Connect", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
    }

    @SneakyThrows
    @Override
    public void disconnectSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Disconnect started", null);
        if (!SunmiServices.getInstance().available)
            SpCommServiceGuard.throwServiceUnavailable("Disconnect");
        try {
            comm.disconnectSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Disconnect", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
    }

    @SneakyThrows
    @Override
    public EConnectStatusSP getConnectStatusSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetConnectStatus started", null);
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("getConnectStatusSP");
        try {
            var connectStatus = comm.getConnectStatusSP();
            // A null status from the delegate is logged as an unexpected manufacturer return
            // before it is rejected.
            if( connectStatus == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getConnectStatusSP", new Exception("The manufacturer's method had an unexpected return: " + " getConnectStatusSP is null"));
                throw new SPCommException(ECommReturnsSP.INVALID_PARAMETER);
            }
            // Maps the three Sunmi states one-to-one onto EConnectStatusSP by name; any other
            // value is rejected.
            switch (connectStatus) {
                case CONNECTED:
                    return EConnectStatusSP.CONNECTED;
                case CONNECTING:
                    return EConnectStatusSP.CONNECTING;
                case DISCONNECTED:
                    return EConnectStatusSP.DISCONNECTED;
                default:
                    throw new SPCommException(ECommReturnsSP.INVALID_PARAMETER);
            }
        } catch (Exception e) {
            // Both INVALID_PARAMETER throws above sit inside the try, so this catch also receives
            // them, and callers see GENERIC_ERROR with the original message as cause rather than
            // INVALID_PARAMETER.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getConnectStatusSP", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Unlike the methods above, the timeout getters never throw: an unavailable service and a
     * delegate failure both log and return 0, so a returned 0 cannot be told apart from a real
     * zero timeout. The same rule holds for getRecvTimeoutSP and getSendTimeoutSP.
     */
    @Override
    public int getConnectTimeoutSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetConnectTimeout started", null);
        if (!SunmiServices.getInstance().available) {
            // This SPSysException is built only to be logged, not thrown.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getConnectTimeoutSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return 0;
        }
        try {
            return comm.getConnectTimeoutSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getConnectTimeoutSP", new Exception(e.getMessage()));
            return 0;
        }
    }

    @Override
    public int getRecvTimeoutSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetRecvTimeout started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetRecvTimeout", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return 0;
        }
        try {
            return comm.getRecvTimeoutSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetRecvTimeout", new Exception(e.getMessage()));
            return 0;
        }
    }

    @Override
    public int getSendTimeoutSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getSendTimeoutSP started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getSendTimeoutSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return 0;
        }
        try {
            return comm.getSendTimeoutSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "getSendTimeoutSP", new Exception(e.getMessage()));
            return 0;
        }
    }

    /**
     * Returns whatever the delegate hands back, including null or an empty array, without checking
     * it; a delegate failure leaves through the throw, so data is null on return only if the
     * delegate returned null.
     */
    @SneakyThrows
    @Override
    public byte[] recvNonBlockingSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "recvNonBlockingSP started", null);
        byte[] data = null;
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("recvNonBlockingSP");
        try {
            data = comm.recvNonBlockingSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "recvNonBlockingSP", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
        return data;
    }

    @SneakyThrows
    @Override
    public byte[] recvSP(int timeout) {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Recv started", null);
        byte[] data = null;
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("Recv");
        try {
            // The timeout is passed through as given, with no range check here, so its units and
            // the meaning of zero or negative values are the delegate's.
            data = comm.recvSP(timeout);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Recv", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
        return data;
    }

    /**
     * Like the three timeout setters below, resetSP swallows both an unavailable service and any
     * delegate failure; the log entry is the only trace, so the caller cannot learn that the reset
     * did not happen.
     */
    @Override
    public void resetSP() {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Reset started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "resetSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return;
        }
        try {
            comm.resetSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "resetSP", new Exception(e.getMessage()));
        }
    }

    @SneakyThrows
    @Override
    public void sendSP(byte[] sendData) {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "sendSP started", null);
        if (!SunmiServices.getInstance().available) SpCommServiceGuard.throwServiceUnavailable("sendSP");
        // The null check comes after the availability check, so with the service down the caller
        // gets the unavailable-service error even for null data. An empty array is not rejected
        // and goes on to the delegate.
        if (null == sendData) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "sendSP", new Exception("The parameter sent is null"));
            // Thrown outside the try, so INVALID_PARAMETER reaches the caller as is, unlike the
            // status checks in getConnectStatusSP.
            throw new SPCommException(ECommReturnsSP.INVALID_PARAMETER);
        }
        try {
            comm.sendSP(sendData);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "sendSP", new Exception(e.getMessage()));
            ECommReturnsSP error = ECommReturnsSP.GENERIC_ERROR;
            throw new SPCommException(error.getCod(), error.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * The new value reaches the delegate only when the service is available; otherwise the
     * delegate is never called and the call is just a logged no-op.
     */
    @Override
    public void setConnectTimeoutSP(int timeout) {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "SetConnectTimeout started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setConnectTimeoutSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return;
        }
        try {
            comm.setConnectTimeoutSP(timeout);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setConnectTimeoutSP", new Exception(e.getMessage()));
        }
    }

    /**
     * Same rule as setConnectTimeoutSP: unavailability and delegate failures are only logged.
     */
    @Override
    public void setRecvTimeoutSP(int timeout) {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setRecvTimeoutSP started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setRecvTimeoutSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return;
        }
        try {
            comm.setRecvTimeoutSP(timeout);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setRecvTimeoutSP", new Exception(e.getMessage()));
        }
    }

    /**
     * Same rule as setConnectTimeoutSP: unavailability and delegate failures are only logged.
     */
    @Override
    public void setSendTimeoutSP(int timeout) {
        final var comm = this.delegate;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "SetSendTimeout started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setSendTimeoutSP", new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return;
        }
        try {
            comm.setSendTimeoutSP(timeout);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "setSendTimeoutSP", new Exception(e.getMessage()));
        }
    }
}
