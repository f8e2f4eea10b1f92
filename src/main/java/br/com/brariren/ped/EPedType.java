package br.com.brariren.ped;

/**
 * 	Types of peds.
 */

public enum EPedType
{
	/**
	 * External ped, type A.
	 */
	EXTERNAL_TYPEA,

	/**
	 * External ped, type B.
	 */
	EXTERNAL_TYPEB,

	/**
	 * External ped, type C.
	 */
	EXTERNAL_TYPEC,
	
	/**
	 * Internal ped.
	 */
	INTERNAL
}
