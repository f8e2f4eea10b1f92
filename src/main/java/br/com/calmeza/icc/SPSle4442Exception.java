/*
 * Sle4442 card exception: passes an ESle4442SP constant's code and text, or raw values plus a
 * cause, to SPGenericException.
 */
package br.com.calmeza.icc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.icc.enums.ESle4442SP;

public class SPSle4442Exception extends SPGenericException {

    public SPSle4442Exception(ESle4442SP sp){
        super(sp.getCod(), sp.getRetString());
    }

    public SPSle4442Exception(int cod, String message, Throwable e) {
        super(cod, message, e);
    }
}
