package ixritec.device.sdk.core;

/**
 * Only five codes exist: 0, -11, -12, -98 and -99.
 */
public enum EDeviceInfoReturns {
	
	EMPTY("The package name cannot be empty.", -11),
	INTERNAL_ERROR("An internal error occurred while deleting the cache.", -12),
	METHOD_UNAVAILABLE("Method not available to the manufacturer/model", -98),
	GENERIC_ERROR("Somethings is wrong with the module", -99),
	SUCCESS("Task OK", 0);

	/**
	 * The ret string.
	 */
	private final  String retString;
	
	/**
	 * The cod.
	 */
	private final int cod;
	
	/**
	 * Instantiates a new e device info returns.
	 *
	 * @param retString the ret string
	 * @param cod the cod
	 */
	EDeviceInfoReturns(String retString, int cod) {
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
	 * Get device info by code.
	 *
	 * @param code the code
	 * @return the e device info returns
	 */
	public static EDeviceInfoReturns getEDeviceInfoByCode(int code) {
		// A shared code missing here, e.g. -100, maps to GENERIC_ERROR rather than to an
		// invalid-parameter value.
		for (EDeviceInfoReturns eDeviceInfoReturns : EDeviceInfoReturns.values()) {
            if (eDeviceInfoReturns.getCod() == code) {
            	return eDeviceInfoReturns;
            }
        }
        return GENERIC_ERROR;
	}

}
