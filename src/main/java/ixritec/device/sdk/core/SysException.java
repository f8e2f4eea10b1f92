package ixritec.device.sdk.core;

/**
 * The Class SysException.
 */
public class SysException extends GenericException {

   /** The e sys returns. */
   private ESysReturns eSysReturns;
   
    /**
     * Instantiates a new sys exception.
     *
     * @param eSysReturns the e sys returns
     */
    public SysException(ESysReturns eSysReturns) {
        // The enum's code and message go to GenericException; a null enum fails with
        // NullPointerException first.
        super(eSysReturns.getCod(), eSysReturns.getRetString());
        this.eSysReturns = eSysReturns;
    }
    /**
     * Gets the e sys returns.
     *
     * @return the e sys returns
     */
    public ESysReturns getESysReturns() {
        return eSysReturns;
    }
}
