/*
 * Adapts an IChannel to the SPIChannel interface, where enable, disable and status calls pass
 * straight through. Any ChannelException is logged and then rethrown as an SPChannelException
 * whose code is picked from the exception message.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import ixritec.device.sdk.core.ChannelException;
import ixritec.device.sdk.core.IChannel;

public final class IxritecChannelAdapter implements SPIChannel {

    /**
     * The wrapped channel that every method delegates to; it is set once in the constructor.
     */
    public final IChannel mITeChannel;

    public IxritecChannelAdapter(IChannel iChannel) {
        this.mITeChannel = iChannel;
    }

    @Override
    public final void disableSP() throws SPChannelException {

        try {
            this.mITeChannel.disable();
        } catch (ChannelException e) {
            e.printStackTrace();
            // Logs under the SPCommManager module with a new Exception that carries only the
            // message, so the logged stack trace starts here rather than at the original failure.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "disableSP", new Exception(e.getMessage()));
            String message = e.getMessage();
            // The message must equal a constant name exactly; a null message, different case or
            // extra text matches nothing and falls through to GENERIC_ERROR.
            for(EChannelReturnsSP value : EChannelReturnsSP.values()) {
                if (value.name().equals(message)) {
                    throw new SPChannelException(value);
                }
            }
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }

    }

    @Override
    public final void enableSP() throws SPChannelException {

        try {
            this.mITeChannel.enable();
        } catch (ChannelException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "enableSP", new Exception(e.getMessage()));
            String message = e.getMessage();
            for(EChannelReturnsSP value : EChannelReturnsSP.values()) {
                if (value.name().equals(message)) {
                    throw new SPChannelException(value);
                }
            }
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }

    }

    @Override
    public final boolean isEnabledSP() throws SPChannelException {

        try {
            // Uses the same message-to-code mapping as enableSP and disableSP, so a failure throws
            // instead of returning false.
            return this.mITeChannel.isEnabled();
        } catch (ChannelException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "isEnabledSP", new Exception(e.getMessage()));
            String message = e.getMessage();
            for(EChannelReturnsSP value : EChannelReturnsSP.values()) {
                if (value.name().equals(message)) {
                    throw new SPChannelException(value);
                }
            }
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }

    }
}
