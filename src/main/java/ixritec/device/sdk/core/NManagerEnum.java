package ixritec.device.sdk.core;

public class NManagerEnum {

	/**
	 * The Enum EChannelType.
	 */
	public enum EChannelType {
		  
		  /** The bt. */
		  BT(1), 
		  /** The lan. */
		  LAN(2), 
		  /** The mobile. */
		  MOBILE(3), 
		  /** The wifi. */
		  WIFI(4);

		  /** The m value. */
		  private final int mValue;

		  /**
		   * Instantiates a new e channel type.
		   *
		   * @param value the value
		   */
		  private EChannelType(final int value) {
		    // Values 1 to 4 follow declaration order; ordinal() is one lower, so use getValue.
		    mValue = value;
		  }

		  /**
		   * Gets the value.
		   *
		   * @return the value
		   */
		  public int getValue() {
		    return mValue;
		  }
	}
	
	/**
	 * The repeat enum.
	 */
	public enum ERepeat { Custom(1), EveryDay(2), MondayToFriday(3), Never(4);

		  /** The m value. */
		  private final int mValue;

		  /**
		   * Instantiates a new repeat.
		   *
		   * @param value the value
		   */
		  private ERepeat(final int value) {
		    mValue = value;
		  }

		  /**
		   * Gets the value.
		   *
		   * @return the value
		   */
		  public int getValue() {
		    return mValue;
		  }
	}
	
	/**
	 * Values 1, 2 and 4 are distinct bits, so an OR of several keys stays decodable, e.g.
	 * HOME|RECENT = 5.
	 */
	public enum ENavigationKey {  
		
		HOME(1), 
		BACK(2), 
		RECENT(4);
		
		  /** The m value. */
		  private int mValue ;

		  /**
		   * Instantiates a new navigation key.
		   *
		   * @param value the value
		   */
		  private ENavigationKey(int value) {
			  mValue = value ;
		  }

		  /**
		   * Gets the value.
		   *
		   * @return the value
		   */
		  public int getValue() {
		    return mValue;
		  }
	}
}
