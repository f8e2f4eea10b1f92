package ixritec.device.sdk.core;

/**
 * Codes are modes, not errors: -1 is off, 1 to 3 the active modes; GENERIC_ERROR (-99) stands for
 * an unknown mode.
 */
public enum ELocationMode {

	LOCATION_MODE_OFF(-1,"Location mode off."),
	DEVICE_ONLY(1,"Gps"),
	LOW_POWER_CONSUMPTION(2,"Low power consumption"),
	HIGH_PRECISION(3,"Hight accuracy"),
	GENERIC_ERROR(-99,"Unknown");
	


	/**
	 * The ret string.
	 */
	private final  String retString;
	
	/**
	 * The cod.
	 */
	private final int cod;

	/**
	 * Instantiates a new e location mode.
	 *
	 * @param cod the cod
	 * @param retString the ret string
	 */
	// Constructor
	ELocationMode(int cod, String retString) {
		this.cod = cod;
		this.retString = retString;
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
	 * Get location mode by code.
	 *
	 * @param code the code
	 * @return the location mode
	 */
	public static ELocationMode getELocationModeByCode(int code) {
		// Any other code, including 0 or 4, resolves to GENERIC_ERROR.
		for (ELocationMode eLocationMode : ELocationMode.values()) {
            if (eLocationMode.getCod() == code) {
            	return eLocationMode;
            }
        }
        return GENERIC_ERROR;
	}
	
}
