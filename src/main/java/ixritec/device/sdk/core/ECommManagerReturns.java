package ixritec.device.sdk.core;

/**
 * Only the shared codes exist here: 0, -50 and -98 to -102; -103 is not listed.
 */
public enum ECommManagerReturns {
	
	GENERIC_ERROR("Something is wrong with the module", -99),
	INVALID_PARAMETER("Used parameter is invalid", -100),
	METHOD_UNAVAILABLE("Method not available to the manufacturer", -98),
	NO_PERMISSION("Without permission to this operation", -102),
	SERVICE_UNAVAILABLE("The service hasn't started or it's unavailable", -50),
	SUCCESS("Task OK", 0),
	UNAVAILABLE_PARAMETER("Used parameter is not available for the device", -101);

	/**
	 * The ret string.
	 */
	private final  String retString;
	
	/**
	 * The cod.
	 */
	private final int cod;
	
	/**
	 * Instantiates a new e comm manager returns.
	 *
	 * @param retString the ret string
	 * @param cod the cod
	 */
	ECommManagerReturns(String retString, int cod) {
		this.retString = retString;
		this.cod = cod;
	}
	
	/**
	 * Gets the cod.
	 *
	 * @return the cod
	 */
	public int getCod() {
		return cod;
	}

	/**
	 * Gets the ret string.
	 *
	 * @return the ret string
	 */
	public String getRetString() {
		return retString;
	}

	/**
	 * Get comm manager by code.
	 *
	 * @param code the code
	 * @return the e comm manager returns
	 */
	public static ECommManagerReturns getECommManagerByCode(int code) {
		// Unlisted codes, e.g. -103 or -1, come back as GENERIC_ERROR and cannot be told apart
		// from a real -99.
		for (ECommManagerReturns eCommManagerReturns : ECommManagerReturns.values()) {
            if (eCommManagerReturns.getCod() == code) {
            	return eCommManagerReturns;
            }
        }
        return GENERIC_ERROR;
	}

}
