/*
 * Contact-card exception: passes an EIccReturnsSP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.EIccReturnsSP;

public class SPICCException extends SPGenericException {

    public SPICCException(EIccReturnsSP sp)
    {
        super(sp.getCod(), sp.getRetString());
    }

    public SPICCException(int cod, String message, Throwable e) {
        super(cod, message, e);
    }

}
