/*
 * AT88SC102 card exception: passes an EAT88SC102SP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.EAT88SC102SP;

public class SPAT88SC102Exception extends SPGenericException {

    public SPAT88SC102Exception(EAT88SC102SP sp){
        super(sp.getCod(), sp.getRetString());
    }

    public SPAT88SC102Exception(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
