/*
 * Adapts a communication channel to the SPIChannel interface by forwarding enable, disable and
 * enabled-state queries to the wrapped IChannel and turning any CommException into an
 * SPChannelException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.comm.CommException;
import br.com.brariren.commmanager.IChannel;
import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;

public final class MatrizChannelAdapter implements SPIChannel {

    /**
     * The wrapped channel, stored as given with no null check.
     */
    public final IChannel channel;

    public MatrizChannelAdapter(IChannel channel2) {
        this.channel = channel2;
    }

    @Override
    public void disableSP() throws SPChannelException {
        // Chame o método disable() no seu objeto IChannel
        try
        {
            channel.disable();
        } catch (CommException e) {
            // Every CommException maps to GENERIC_ERROR, and none of its details reach the caller.
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }
    }

    @Override
    public void enableSP() throws SPChannelException {
        try
        {
            channel.enable();
        } catch (CommException e) {
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }
    }

    @Override
    public boolean isEnabledSP() throws SPChannelException {
        boolean isEnabled = false;
        try
        {
            // The false default is never returned on failure, since the catch always throws.
            isEnabled = channel.isEnabled();
        } catch (CommException e) {
            throw new SPChannelException(EChannelReturnsSP.GENERIC_ERROR);
        }
        return isEnabled;
    }
}
