package ixritec.device.sdk.core;

/**
 * The Class ChannelException.
 */
public class ChannelException extends GenericException {

    /**
     * The eE channel returns.
     */
    private EChannelReturns eEChannelReturns;

    /**
     * Instantiates a new channel exception.
     *
     * @param eEChannelReturns the e channel returns
     */
    public ChannelException(EChannelReturns eEChannelReturns) {
        // Code and message are copied from the enum; a null argument fails with
        // NullPointerException before the superclass constructor runs.
        super(eEChannelReturns.getCod(), eEChannelReturns.getRetString());
        this.eEChannelReturns = eEChannelReturns;
    }

    /**
     * Gets the e channel returns.
     *
     * @return the e channel returns
     */
    public EChannelReturns getEChannelReturns() {
        return eEChannelReturns;
    }


}
