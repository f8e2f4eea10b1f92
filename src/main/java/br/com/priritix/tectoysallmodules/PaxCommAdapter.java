/*
 * Adapts a PAX IComm link to the SPIComm interface. Connect, disconnect, status, send and the two
 * receive calls each log their start and call SpCommServiceGuard.throwServiceUnavailable when no
 * link was given. They then forward to IComm, and a CommException is printed, logged and rethrown
 * as SPCommException with its code translated by CommReturnsMapper. The timeout getters and
 * setters, reset and cancelRecv forward directly with no logging or null check. The only state
 * kept is the wrapped link.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.comm.SPCommException;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.enums.ECommReturnsSP;
import br.com.calmeza.comm.enums.EConnectStatusSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.pax.dal.IComm;
import com.pax.dal.exceptions.CommException;

public final class PaxCommAdapter implements SPIComm {

    /**
     * May be null: the logged methods check it before use, while the plain forwarders (timeouts,
     * reset, cancelRecvSP) call it unchecked.
     */
    public final IComm comm;


    public PaxCommAdapter(IComm comm) {
        this.comm = comm;
    }

    @Override
    public void cancelRecvSP() {
        // Forwards without the null check and logging the other link operations make.
        comm.cancelRecv();
    }


    @Override
    public void connectSP() throws SPCommException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Connect started", null);
        // The start entry is written before this check, so a missing link still leaves "Connect
        // started" in the log.
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("Connect");
        }

        try {
            comm.connect();
        } catch (CommException e) {
            e.printStackTrace();
            // Only the message text is wrapped for the logger; the PAX stack trace goes to
            // printStackTrace above.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Connect", new Exception(e.getMessage()));
            // Callers see the SP return code mapped from the PAX error code, not the PAX exception
            // itself.
            throw new SPCommException(CommReturnsMapper.fromErrorCode(e.getErrCode()));

        }

    }

    @Override
    public void disconnectSP() throws SPCommException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Disconnect started", null);
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("Disconnect");
        }

        try {
            comm.disconnect();
        } catch (CommException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Disconnect", new Exception(e.getMessage()));
            throw new SPCommException(CommReturnsMapper.fromErrorCode(e.getErrCode()));

        }

    }

    @Override
    public EConnectStatusSP getConnectStatusSP() throws SPCommException {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetConnectStatus started", null);
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("GetConnectStatus");
        }

        IComm.EConnectStatus internalReturn = comm.getConnectStatus();

        // A null status from the link is reported as INVALID_PARAMETER, with the code and text
        // passed explicitly plus a cause naming getConnectStatus.
        if (internalReturn == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "GetConnectStatus ", new Exception("The manufacturer's method called returned null: getConnectStatus"));
            ECommReturnsSP r = ECommReturnsSP.INVALID_PARAMETER;
            throw new SPCommException(r.getCod(), r.getRetString(), new Exception("The manufacturer's method called returned null: getConnectStatus"));
        }

        // Maps the three PAX states one to one; any other PAX constant reaches default and is also
        // reported as INVALID_PARAMETER.
        switch (internalReturn) {
            case DISCONNECTED:
                return EConnectStatusSP.DISCONNECTED;
            case CONNECTING:
                return EConnectStatusSP.CONNECTING;
            case CONNECTED:
                return EConnectStatusSP.CONNECTED;
            default:
                throw new SPCommException(ECommReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override
    public int getConnectTimeoutSP() {
        // Returns the link's value as is, with no logging or null check, as do the other timeout
        // getters.
        return comm.getConnectTimeout();
    }

    @Override
    public int getRecvTimeoutSP() {
        return comm.getRecvTimeout();
    }

    @Override
    public int getSendTimeoutSP() {
        return comm.getSendTimeout();
    }

    @Override
    public byte[] recvNonBlockingSP() throws SPCommException {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "RecvNonBlocking started", null);
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("RecvNonBlocking");
        }

        try {
            // The received bytes are returned exactly as the link gives them; nothing here
            // inspects or copies them.
            return comm.recvNonBlocking();
        } catch (CommException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "RecvNonBlocking", new Exception(e.getMessage()));
            throw new SPCommException(CommReturnsMapper.fromErrorCode(e.getErrCode()));

        }
    }

    @Override
    public byte[] recvSP(int timeoutMs) throws SPCommException {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "RecvUse started", null);
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("RecvUse");
        }

        // The timeout is logged, then passed to the link unchanged, with no range check here.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "RecvUse Param sent by user: " + timeoutMs, null);

        try {
            return comm.recv(timeoutMs);
        } catch (CommException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "RecvUse", new Exception(e.getMessage()));
            throw new SPCommException(CommReturnsMapper.fromErrorCode(e.getErrCode()));

        }
    }

    @Override
    public void resetSP() {
        comm.reset();
    }

    @Override
    public void sendSP(byte[] data) throws SPCommException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Send started", null);
        if (comm == null) {
            SpCommServiceGuard.throwServiceUnavailable("Send");
        }
        // The data is logged before the null check below runs.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "SendParam sent by user: " + ByteUtils.byteArrayToString(data), null);


        // Only null is rejected before the link is reached; an empty array is still sent.
        if (data == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Send", new Exception("The parameter sent is null"));

            throw new SPCommException(ECommReturnsSP.INVALID_PARAMETER);

        }

        try {
            comm.send(data);
        } catch (CommException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Send", new Exception(e.getMessage()));
            throw new SPCommException(CommReturnsMapper.fromErrorCode(e.getErrCode()));

        }
    }

    @Override
    public void setConnectTimeoutSP(int timeoutMs) {
        // Passed through unchecked; the setters log nothing and raise no SP exception.
        comm.setConnectTimeout(timeoutMs);
    }

    @Override
    public void setRecvTimeoutSP(int timeoutMs) {
        comm.setRecvTimeout(timeoutMs);
    }

    @Override
    public void setSendTimeoutSP(int timeoutMs) {
        comm.setSendTimeout(timeoutMs);
    }
}
