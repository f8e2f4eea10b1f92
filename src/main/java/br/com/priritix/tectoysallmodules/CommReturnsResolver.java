/*
 * Scans ECommManagerReturnsSP for the constant whose name matches exactly, case-sensitively; a
 * null or unknown name yields GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;

public abstract class CommReturnsResolver {
	public static ECommManagerReturnsSP findByName(String name) {
		for (ECommManagerReturnsSP eCommReturn : ECommManagerReturnsSP.values()) {
			if (eCommReturn.name().equals(name))
				return eCommReturn;
		}
		return ECommManagerReturnsSP.GENERIC_ERROR;
	}
}
