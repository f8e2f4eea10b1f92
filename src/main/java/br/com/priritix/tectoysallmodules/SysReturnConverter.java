/*
 * Maps a vendor SysException to the ESysReturnsSP constant with the same name, or to GENERIC_ERROR
 * when none matches. A null code becomes the text "null", which matches no constant, so it also
 * gives GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ESysReturnsSP;

import ixritec.device.sdk.core.SysException;

public abstract class SysReturnConverter {

    public static ESysReturnsSP fromSysException(SysException e) {
        String sysReturn = String.valueOf(e.getESysReturns());

        for (ESysReturnsSP value: ESysReturnsSP.values()) {
            if (value.name().equals(sysReturn)) {
                return value;
            }
        }
        return ESysReturnsSP.GENERIC_ERROR;
    }
}
