package br.com.brariren.phonemanager;

import br.com.brariren.GenericException;

/**
 * 	Exception of the PhoneManager component. Component error codes:
 * 
 *  <ul>
 *  	<li><b>1001</b> Generic Error</li>
 *  	<li><b>1002</b> Invalid Parameter</li>
 *  	<li><b>1003</b> Method not available</li>
 *  	<li><b>1004</b> Service has not started or is unavailable</li>
 *  </ul>
 */

public class PhoneException extends GenericException
{
	/**
	 * Kept beside the value passed to super so callers can read it back through getCodeError.
	 */
	private int codeError;
	
	/* ----------------------PUBLIC INTERFACE----------------------------- */
	
	/**
	 * Instantiate an exception for the PhoneManager component.
	 *
	 * @param nrError
     */
	
	public PhoneException(int nrError)
	{
		super(nrError);
		this.codeError = nrError;
	}
	
	/**
	 * Instantiate an exception for the PhoneManager component.
	 *
	 * @param nrError
	 * @param message
     */

	public PhoneException(int nrError, String message)
	{
		super(nrError, message);
		this.codeError = nrError;
	}
	
	/**
	 * Returns the code given to the constructor, e.g. 1004 when the service is unavailable.
	 */
	public int getCodeError()
	{
		return this.codeError;
	}
}
