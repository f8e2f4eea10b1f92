/*
 * Implements SPIBase where base operations are not supported. Each of the three methods throws
 * SPBaseException with METHOD_UNAVAILABLE at once, without logging or touching any device.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.base.SPBaseExInfo;
import br.com.calmeza.base.SPBaseException;
import br.com.calmeza.base.SPIBase;
import br.com.calmeza.base.enums.EBaseReturnsSP;

public final class BaseStubSP implements SPIBase {
    @Override
    public final void baseRebootSP() throws SPBaseException {
        throw new SPBaseException(EBaseReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPBaseExInfo getBaseExInfoSP() throws SPBaseException {
        throw new SPBaseException(EBaseReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void updateBaseFirmwareSP(String path) throws SPBaseException {
        throw new SPBaseException(EBaseReturnsSP.METHOD_UNAVAILABLE);
    }
}
