package ixritec.device.sdk.core;

/**
 * Keeps the ECommManagerReturns value so callers can switch on the enum instead of the raw code.
 */
public class CommManagerException extends GenericException {

    /**
    * The eE comm manager returns.
    */
    private ECommManagerReturns eECommManagerReturns;
    /**
    * Instantiates a new comm manager exception.
    *
    * @param eECommManagerReturns the e comm manager returns
    */
    public CommManagerException(ECommManagerReturns eECommManagerReturns) {
        // Code and message come from the enum; a null argument throws NullPointerException here.
        super(eECommManagerReturns.getCod(), eECommManagerReturns.getRetString());
        this.eECommManagerReturns = eECommManagerReturns;
    }
    /**
    * Gets the e comm manager returns.
    *
    * @return the e comm manager returns
    */
    public ECommManagerReturns getECommManagerReturns() {
        return eECommManagerReturns;
    }

}
