/*
 * Sle4428 card exception: passes an ESle4428SP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.ESle4428SP;

public class SPSle4428Exception extends SPGenericException {

    public SPSle4428Exception(ESle4428SP sp){
        super(sp.getCod(), sp.getRetString());
    }

    public SPSle4428Exception(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
