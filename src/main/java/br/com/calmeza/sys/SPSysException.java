/*
 * Exception for system calls holding an integer code and message, built from an ESysReturnsSP
 * constant or from raw values plus a cause.
 */
package br.com.calmeza.sys;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public class SPSysException extends SPGenericException {

    public SPSysException(ESysReturnsSP esys) {
        super(esys.getCod(), esys.getRetString());
    }

    public SPSysException(int cod, String message, Throwable cause) {
        super(cod, message, cause);
    }
}
