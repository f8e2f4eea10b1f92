package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPIChannel;

/**
 * Forwards each call unchanged to a channel with the same method names from another package, so
 * callers depend only on the calmeza interface.
 */
public final class ChannelAdapter implements SPIChannel {

    public final com.dorvafen.spiralis.commmanager.SPIChannel channel;

    public ChannelAdapter(com.dorvafen.spiralis.commmanager.SPIChannel channel) {
        this.channel = channel;
    }

    @Override
    public void disableSP() {
        channel.disableSP();
    }

    @Override
    public void enableSP() {
        channel.enableSP();
    }

    @Override
    public boolean isEnabledSP() {
        return channel.isEnabledSP();
    }
}
