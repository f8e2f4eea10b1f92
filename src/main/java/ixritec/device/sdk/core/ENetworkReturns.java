package ixritec.device.sdk.core;

/**
 * -1 to -6 cover rule execution and whitelist states; codes are unique, so declaration order does
 * not affect lookup.
 */
public enum ENetworkReturns {

	DEPRECATED("This method/parameter is deprecated", -103),
	ERR_ALREADY_CUS_WHITELIST_MODE("This device already in customer white list mode", -5),
	ERR_ALREADY_WHITELIST_MODE("This device already in white list mode", -3),
	ERR_NOT_CUS_WHITELIST_MODE("This device not in customer white list mode", -6),
	ERR_NOT_WHITELIST_MODE("This device not in white list mode", -4),
	GENERIC_ERROR("Somethings is wrong with the module", -99),
	INVALID_PARAMETER("Used parameter is invalid", -100),
	METHOD_UNAVAILABLE("Method not available to the manufacturer/model", -98),
	NETWORK_EXECUTE_FAIL("Failed to execute the rule", -1),
	NO_PERMISSION("Without permission to this operation", -102),
	NO_SUPPORT_WHITELIST_MODE("This device does not support white list mode", -2),
	SERVICE_UNAVAILABLE("The service hasn't started or it's unavailable", -50),
	SUCCESS("Task OK", 0),
	UNAVAILABLE_PARAMETER("Used parameter is not available for the device", -101);;
	/**
	 * The ret string.
	 */
	private final  String retString;
	
	/**
	 * The cod.
	 */
	private final int cod;
	
	/**
	 * Instantiates a new e network returns.
	 *
	 * @param retString the ret string
	 * @param cod the cod
	 */
	ENetworkReturns(String retString, int cod) {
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
	 * Gets the e network by code.
	 *
	 * @param code the code
	 * @return the e network by code
	 */
	public static ENetworkReturns getENetworkByCode(int code) {
		// An unlisted code, e.g. -7 or 9001, returns GENERIC_ERROR.
		for (ENetworkReturns eNetworkReturns : ENetworkReturns.values()) {
            if (eNetworkReturns.getCod() == code) {
            	return eNetworkReturns;
            }
        }
        return GENERIC_ERROR;
	}

}
