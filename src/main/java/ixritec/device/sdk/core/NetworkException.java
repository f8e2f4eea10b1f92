package ixritec.device.sdk.core;

public class NetworkException extends GenericException {

    /**
     * The eE Network returns.
     */
    private ENetworkReturns eNetworkReturns;
    /**
     * Instantiates a new network exception.
     *
     * @param eNetworkReturns the e network returns
     */
    public NetworkException(ENetworkReturns eNetworkReturns) {
        // The enum's code and message go to GenericException; a null enum fails with
        // NullPointerException first.
        super(eNetworkReturns.getCod(), eNetworkReturns.getRetString());
        this.eNetworkReturns = eNetworkReturns;
    }
    /**
     * Gets the e network returns.
     *
     * @return the e network returns
     */
    public ENetworkReturns getENetworkReturns() {
        return eNetworkReturns;
    }
}
