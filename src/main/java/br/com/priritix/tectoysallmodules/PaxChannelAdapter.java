/*
 * Wraps a payment-terminal channel behind the SPIChannel interface. Enable and disable calls pass
 * straight through, and the numeric code of any ChannelException is translated into an
 * EChannelReturnsSP value carried by a thrown SPChannelException. enableSP and disableSP use the
 * same code table, while isEnabledSP returns the channel's answer directly with no translation.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;

import com.pax.dal.IChannel;
import com.pax.dal.exceptions.ChannelException;

public final class PaxChannelAdapter implements SPIChannel {
    public final IChannel paxChannel;

    public PaxChannelAdapter(IChannel paxChannelInstance) {
        this.paxChannel = paxChannelInstance;
    }

    @Override
    public void disableSP() throws SPChannelException {
        EChannelReturnsSP spError;
        try {
            this.paxChannel.disable();
        } catch (ChannelException e) {
            // Codes 1 to 5 map to channel-specific errors here, and anything else drops into the
            // nested switch below.
            switch (e.getErrCode()) {
                case 1:
                    spError = EChannelReturnsSP.CHANNEL_ERR_INVALID;
                    break;
                case 2:
                    spError = EChannelReturnsSP.CHANNEL_ERR_NOT_READY;
                    break;
                case 3:
                    spError = EChannelReturnsSP.CHANNEL_ERR_ENABLE;
                    break;
                case 4:
                    spError = EChannelReturnsSP.DISABLED_ERR;
                    break;
                case 5:
                    spError = EChannelReturnsSP.CHANNEL_ERR_ETH_LINK;
                    break;
                default:
                    // This second-level table handles codes outside 1 to 5: 98, 99 and 100 get
                    // their own values, and every other code, for example 7 or 0, becomes
                    // GENERIC_ERROR.
                    switch (e.getErrCode()) {
                        case 98:
                            spError = EChannelReturnsSP.DEVICES_ERR_NULL_POINT;
                            break;
                        case 99:
                            spError = EChannelReturnsSP.CONN_ERR;
                            break;
                        case 100:
                            spError = EChannelReturnsSP.METHOD_UNAVAILABLE;
                            break;
                        default:
                            spError = EChannelReturnsSP.GENERIC_ERROR;
                            break;
                    }
            }
            // This is reached for every caught ChannelException, so a failed disable always
            // surfaces as an SPChannelException.
            throw new SPChannelException(spError);
        }
    }

    @Override
    public void enableSP() throws SPChannelException {
        // Called only for its effect; the returned instance is discarded.
        InstanceHolder.getInstance();
        EChannelReturnsSP spError;
        try {
            this.paxChannel.enable();
        } catch (ChannelException e) {
            // Same mapping as in disableSP, so code 2 becomes CHANNEL_ERR_NOT_READY; a change to
            // the table must be made in both places.
            switch (e.getErrCode()) {
                case 1:
                    spError = EChannelReturnsSP.CHANNEL_ERR_INVALID;
                    break;
                case 2:
                    spError = EChannelReturnsSP.CHANNEL_ERR_NOT_READY;
                    break;
                case 3:
                    spError = EChannelReturnsSP.CHANNEL_ERR_ENABLE;
                    break;
                case 4:
                    spError = EChannelReturnsSP.DISABLED_ERR;
                    break;
                case 5:
                    spError = EChannelReturnsSP.CHANNEL_ERR_ETH_LINK;
                    break;
                default:
                    switch (e.getErrCode()) {
                        case 98:
                            spError = EChannelReturnsSP.DEVICES_ERR_NULL_POINT;
                            break;
                        case 99:
                            spError = EChannelReturnsSP.CONN_ERR;
                            break;
                        case 100:
                            spError = EChannelReturnsSP.METHOD_UNAVAILABLE;
                            break;
                        default:
                            spError = EChannelReturnsSP.GENERIC_ERROR;
                            break;
                    }
            }
            throw new SPChannelException(spError);
        }
    }

    @Override
    public boolean isEnabledSP() {
        // Any unchecked exception from the channel's isEnabled passes through unwrapped, since
        // nothing here maps it to an SPChannelException.
        return this.paxChannel.isEnabled();
    }
}
