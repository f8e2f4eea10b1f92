/*
 * Reports PICC reader failures as exceptions, built from an EPiccReturnsSP constant's code and
 * text or from a raw code, message and cause.
 */
package br.com.calmeza.picc;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

public class SPPiccException extends SPGenericException {

    public SPPiccException(EPiccReturnsSP e) {
        super(e.getCod(), e.getRetString());
    }

    public SPPiccException(int errCod, String err, Throwable e) {
        super(errCod, err, e);
    }
}
