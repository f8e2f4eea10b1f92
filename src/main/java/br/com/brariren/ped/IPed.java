package br.com.brariren.ped;

/**
 * Interface defining all peds: internal and external.
 */

public interface IPed
{	
	/**
	 * Listener for the pin entered on the ped.
	 */
	public interface IPedInputPinListener
	{
		
	}
}
