package ixritec.device.sdk.core;

/**
 * Codes are unique here but overlap other enums with other meanings, e.g. -1 is
 * DEVICES_ERR_NULL_POINT here and COMM_ERR_CANCEL in ECommReturns, so a raw code needs its enum.
 */
public enum EChannelReturns {

	/** The SUCCESS. */	
	SUCCESS(0, "Task OK"),
	
	/** The CHANNE l_ er r_ disable. */
	CHANNEL_ERR_DISABLE(-5, "Channel disable error"),
	
	/** The CHANNE l_ er r_ enable. */
	CHANNEL_ERR_ENABLE(-4, "Channel enable error"),
	
	/** The CHANNE l_ er r_ et h_ link. */
	CHANNEL_ERR_ETH_LINK(-6, "Channel eth link error"),
	
	/** The CHANNE l_ er r_ invalid. */
	CHANNEL_ERR_INVALID(-2, "Channel invalid error"),
	
	/** The CHANNE l_ er r_ no t_ ready. */
	CHANNEL_ERR_NOT_READY(-3, "Channel not ready error"),
	
	/** The CON n_ err. */
	CONN_ERR(-20, "Connect error"),
	
	/** The DEVICE s_ er r_ nul l_ point. */
	DEVICES_ERR_NULL_POINT(-1, "Null point error"),
	
	/** The DISABLE d_ err. */
	DISABLED_ERR(-21, "Disabled error"),
	
	GENERIC_ERROR(-99,"Something is wrong with the module"),
	
	INVALID_PARAMETER(-100,"Used parameter is invalid"),
	
	METHOD_UNAVAILABLE(-98,"Method not available to the manufacturer/model"),
	
	NO_PERMISSION(-102,"Without permission to this operation"),
	
	SERVICE_UNAVAILABLE(-50,"The service hasn't started or it's unavailable"),
	
	UNAVAILABLE_PARAMETER(-101,"Used parameter is not available for the device"),
	
	DEPRECATED(-103,"This method/parameter is deprecated");
	
	/**
	 * The cod.
	 */
	private final int code;
	
	/**
	 * The ret string.
	 */
	private final  String description;

	/**
	 * Instantiates a new e channel returns.
	 *
	 * @param code the cod
	 * @param description the ret string
	 */
	// Constructor
	EChannelReturns(int code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * Gets the cod.
	 *
	 * @return the cod
	 */
	public int getCod() {
		return code;
	}

	/**
	 * Gets the ret string.
	 *
	 * @return the ret string
	 */
	public String getRetString() {
		return description;
	}
	
  /**
   * Linear scan; any code not listed, such as -7, maps to GENERIC_ERROR, the same result as a real
   * -99.
   */
  public static EChannelReturns getENetworkByCode(int code){
	  for (EChannelReturns networkReturns : EChannelReturns.values()){  
            if (networkReturns.getCod() == code){  
                return networkReturns;  
            }  
      }  
      return GENERIC_ERROR; 
  }


}
