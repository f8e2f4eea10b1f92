/*
 * AT88SC153 card exception: passes an EAT88SC153SP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.EAT88SC153SP;

public class SPAT88SC153Exception extends SPGenericException {

    public SPAT88SC153Exception(EAT88SC153SP sp){
        super(sp.getCod(), sp.getRetString());
    }

    public SPAT88SC153Exception(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
