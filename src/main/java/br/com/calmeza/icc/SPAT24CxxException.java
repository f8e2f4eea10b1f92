/*
 * AT24Cxx card exception: passes an EAT24CxxSP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.EAT24CxxSP;

public class SPAT24CxxException extends SPGenericException {

    public SPAT24CxxException(EAT24CxxSP sp)
    {
        super(sp.getCod(), sp.getRetString());
    }

    public SPAT24CxxException(int cod, String message, Throwable e) {
        super(cod, message, e);
    }

}
