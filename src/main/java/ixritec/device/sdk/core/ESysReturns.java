/*
 * Lists the results of system operations such as install, uninstall, update and permission checks,
 * each as a message plus an integer code. getESysByCode maps a raw code back to its constant and
 * uses GENERIC_ERROR as the fallback. SysException passes the chosen constant's code and message
 * to its superclass.
 */
package ixritec.device.sdk.core;

public enum ESysReturns {
	
	
	/**
	 * Codes run downward from -1 with gaps, such as -2, -13 or -24; a raw value that falls in a
	 * gap maps to GENERIC_ERROR.
	 */
	STATUS_NONE("Resource kit contents not found", -1),
	STATUS_EXPIRED("Resource package validation overrun", -3),
	INSTALL_PARSE_FAILED_NO_CERTIFICATES("Install parse failed no certificates", -6),
	UPDATE_UNKNOWN_ERR("Update unknown error", -7),
	UPDATE_PERMISSION_ERROR("Update permission error", -8),
	PKG_OR_CLASS_NAME_ERROR("Package or class name error", -9),
	INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE("Install failed permission model downgrade", -10),
	INSTALL_FAILED_VERSION_DOWNGRADE("Install failed version downgrade", -11),
	INSTALL_FAILED_VERIFICATION_FAILURE("Install failed verification failure", -12),
	FILE_NOT_READ_EXIST("File not read exist", -14),
	GET_SUBID_ERROR("Get sub id error", -15),
	UPDATE_MODEM_ERR("Update modem error", -16),
	UPDATE_CUSTOMER_ERR("Update customer error", -17),
	UPDATE_WRITE_PUK_ERR("Update write PUK error", -18),
	UPDATE_WRITE_SP_IMG_ERR("Update write SP IMG error", -19),
	UPDATE_RPC_OPEN_ERR("Update RPC open error", -20),
	UPDATE_VERIFY_ERR("Update verify error", -21),
	UPDATE_UNZIP_ERR("Update unzip error", -22),
	UPDATE_PACKAGE_ERR("Update package error", -23),
	INSTALL_FAIL("Install fail", -25),
	TIMEOUT_ERR("Timeout error", -26),
	READ_DATA_FAIL("Read data fail", -27),
	NO_USBSECURITY_PERMISSION("No USB security permission", -28),
	UNINSTALL_FAILED("Uninstall failed", -29),
	UNINSTALL_FAILED_APP_NOT_FOUND("Uninstall failed app not found", -30),
	UNINSTALL_FAILED_NO_PERMISSION("Uninstall failed no permission", -31),
	INSTALL_FAILED_OLDER_SDK("Android SDK older than min .apk", -32),
	/**
	 * -50 and -98 to -103 keep the same values and meanings as the other return enums in this
	 * package, and SUCCESS is 0.
	 */
	SERVICE_UNAVAILABLE("The service hasn't started or it's unavailable", -50),
	INSTALL_FAILED_NO_SPACE("Install failed no space", -61),
	METHOD_UNAVAILABLE("Method not available to the manufacturer/model", -98),
	GENERIC_ERROR("Somethings is wrong with the module", -99),
	INVALID_PARAMETER("Used parameter is invalid", -100),
	UNAVAILABLE_PARAMETER("Used parameter is not available for the device", -101),
	NO_PERMISSION("Without permission to this operation", -102),
	DEPRECATED("This method/parameter is deprecated", -103),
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
	 * Instantiates a new e sys returns.
	 *
	 * @param retString the ret string
	 * @param cod the cod
	 */
	ESysReturns(String retString, int cod) {
		// The constructor takes the message first and the code second, so new constants must
		// follow that order.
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
	 * Get sys by code.
	 *
	 * @param code the code
	 * @return the e sys returns
	 */
	public static ESysReturns getESysByCode(int code) {
		// Walks values() in declaration order, and each code appears only once, so any match is
		// unique. Example: -11 yields INSTALL_FAILED_VERSION_DOWNGRADE, while 5 matches nothing
		// and yields GENERIC_ERROR, whose own code is -99.
		for (ESysReturns eSysReturns : ESysReturns.values()) {
            if (eSysReturns.getCod() == code) {
            	return eSysReturns;
            }
        }
        return GENERIC_ERROR;
	}

}
