package ixritec.device.sdk.core;

public final  class Config {
	
	/** The Constant ERR_SYS_SUCCESS. */
	public final static int ERR_SYS_SUCCESS       = 0;
	
	/** The Constant ERR_SYS_SET_FAIL. */
	public final static int ERR_SYS_SET_FAIL      = 9000+1;
	
	/** The Constant ERR_SYS_SUCCESS_REBOOT. */
	public final static int ERR_SYS_SUCCESS_REBOOT  = 9000+2;
	
	/**
	 * System results sit above 9000: SET_FAIL is 9001, SUCCESS_REBOOT 9002, UNKNOWN 9003; only 0
	 * means success.
	 */
	public final static int ERR_SYS_UNKNOWN  = 9000+3;
	
	public final static String ERR_UNKNOWN  = "UNKNOWN";

	  /**
	   * The Enum LogType.
	   */
	public enum LogType {
		  
		  /** SYSTEM. */
		  SYSTEM(1),
		  
		  /** BUGREPROT. */
		  BUGREPROT(2),
		  
		  /** DROPBOX. */
		  DROPBOX(3),
		  
		  /** ANR. */
		  ANR(4),
		  
		  /** DMESG. */
		  DMESG(5),
		  
		  /** ALL. */
		  ALL(6);

		  /** The Value. */
		  private int Value = 0;
		  
		  /**
		   * Instantiates a new log type.
		   *
		   * @param value the value
		   */
		  private LogType(int value) {  
			  
			    // Values run 1 to 6 in declaration order; this enum defines no lookup from value
			    // back to LogType.
			    this.Value = value;  
			    
			  }  
			  
		  /**
		   * Gets the value.
		   *
		   * @return the value
		   */
		  public int getValue() {  
			  
			    //Returns the value corresponding to the enum  
			    
			    return Value;  
			    
			  }  
	  }
}
