/*
 * AT88SC1608 card exception: passes an EAT88SC1608SP constant's code and text, or raw values plus
 * a cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.EAT88SC1608SP;

public class SPAT88SC1608Exception extends SPGenericException {

    public SPAT88SC1608Exception(EAT88SC1608SP sp){
        super(sp.getCod(), sp.getRetString());
    }

    public SPAT88SC1608Exception(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
