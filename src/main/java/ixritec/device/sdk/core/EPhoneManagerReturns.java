package ixritec.device.sdk.core;

/**
 * Phone-specific codes run -1 to -10 without gaps; -50 and -98 to -103 carry the shared meanings.
 */
public enum EPhoneManagerReturns {
	
	DEPRECATED("This method/parameter is deprecated", -103),
	GENERIC_ERROR("Something is wrong with the module", -99),
	INVALID_PARAMETER("Used parameter is invalid", -100),
	METHOD_UNAVAILABLE("Method not available to the manufacturer", -98),
	NO_MORE_OPERATIONAL_CARD("No more operational card", -1),
	NO_PERMISSION("Without permission to this operation", -102),
	OPERATION_INVALID_ERR("Operation invalid error", -2),
	SERVICE_ACCESS_DENIED("Service access denied", -3),
	SERVICE_BIND_FAIL("Service bind fail", -4),
	SERVICE_INIT_FAIL("Service init fail", -5), 
	SERVICE_NOT_EXIST("Service not exist", -6),
	SERVICE_NOT_READY("Service not ready", -7),
	SERVICE_SWITCHING("Service switching", -8),
	SERVICE_TOO_FREQUENTLY("Service too frequently", -9),
	SERVICE_UNAVAILABLE("The service hasn't started or it's unavailable", -50),
	SERVICE_UNKNOW_ERR("Service unknown error", -10),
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
	 * Instantiates a new e phone manager returns.
	 *
	 * @param retString the ret string
	 * @param cod the cod
	 */
	EPhoneManagerReturns(String retString, int cod) {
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
	 * Get phone manager by code.
	 *
	 * @param code the code
	 * @return the e phone manager returns
	 */
	public static EPhoneManagerReturns getEPhoneManagerByCode(int code) {
		// An unlisted code such as -11 returns GENERIC_ERROR, so a caller cannot tell it apart
		// from a genuine -99.
		for (EPhoneManagerReturns ePhoneManagerReturns : EPhoneManagerReturns.values()) {
            if (ePhoneManagerReturns.getCod() == code) {
            	return ePhoneManagerReturns;
            }
        }
        return GENERIC_ERROR;
	}

}
