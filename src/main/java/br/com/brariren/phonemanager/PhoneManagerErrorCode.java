package br.com.brariren.phonemanager;

/**
 * 	Class with the error codes of the PhoneManager component. 
 */

public interface PhoneManagerErrorCode
{
	/**
	 * Error code of the way generic. To be used when you can not identify the error as parameter, method or service.
	 */
	public static final int GENERIC_ERROR_CODE		= 1001;
		
	/**
	 * Error code for invalid parameter.
	 */
	public static final int INVALID_PARAMETER_CODE	= 1002;
	
	/**
	 * Error code for method not available.
	 */
	public static final int METHOD_UNAVAILABLE_CODE	= 1003;
	
	/**
	 * Error code to the service unavailable.
	 */
	public static final int SERVICE_UNAVAILABLE_CODE	= 1004;


	/**
	 * Codes 1005 to 1007 go beyond the four codes listed on PhoneException. Each one has a
	 * matching message constant below.
	 */
	public static final int BLUETOOTH_NOT_CONNECTED		= 1005;


	/**
	 * Error code to the bitmap beyond limit.
	 */
	public static final int BITMAP_EXCEEDING_CODE	= 1006;


	/**
	 * Code for a missing ttf font file, paired with TTF_FILE_NOT_EXIST_MSG.
	 */
	public static final int TTF_FILE_NOT_EXIST_CODE	= 1007;
	
	/**
	 * Error message for invalid parameter.
	 */
	public static final String INVALID_PARAMETER_MSG	= "Used parameter is invalid";
	
	/**
	 * Error message for method not available.
	 */
	public static final String METHOD_UNAVAILABLE_MSG	= "Method not available to the manufacturer";
	
	/**
	 * Error message to the service unavailable.
	 */
	public static final String SERVICE_UNAVAILABLE_MSG	= "The service hasn't started or it's unavailable";

	/**
	 * Message paired with BLUETOOTH_NOT_CONNECTED.
	 */
	public static final String BLUETOOTH_NOT_CONNECTED_MSG	= "Bluetooth not connected";

	/**
	 * Error message to the bitmap beyond limit.
	 */
	public static final String BITMAP_EXCEEDING_MSG	= "The picture exceeding 1Mb cannot be printed";


	/**
	 * Message paired with TTF_FILE_NOT_EXIST_CODE.
	 */
	public static final String TTF_FILE_NOT_EXIST_MSG	= "ttf file does not exist";
}
