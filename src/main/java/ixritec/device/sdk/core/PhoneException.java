package ixritec.device.sdk.core;

/**
 * The Class PhoneException.
 */
public class PhoneException extends GenericException {

    /**
     * The ePhone manager returns.
     */
    private EPhoneManagerReturns ePhoneManagerReturns;
    /**
     * Instantiates a new phone exception.
     *
     * @param ePhoneManagerReturns the EPhone manager returns
     */
    public PhoneException(EPhoneManagerReturns ePhoneManagerReturns) {
        // Code and message are copied from the enum; a null argument throws NullPointerException
        // before the field is set.
        super(ePhoneManagerReturns.getCod(), ePhoneManagerReturns.getRetString());
        this.ePhoneManagerReturns = ePhoneManagerReturns;
    }
    /**
     * Gets the EPhone manager returns.
     *
     * @return the EPhone manager returns
     */
    public EPhoneManagerReturns getEPhoneManagerReturns() {
        return ePhoneManagerReturns;
    }

}
