/*
 * Checked exception for the comm module. One constructor copies the code and text from an
 * ECommReturnsSP constant, the other takes a code, message and cause directly.
 */
package br.com.calmeza.comm;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.comm.enums.ECommReturnsSP;

public class SPCommException extends SPGenericException {

    public SPCommException(ECommReturnsSP retEnum) {
        super(retEnum.getCod(), retEnum.getRetString());
    }

    public SPCommException(int codeError, String message, Throwable cause) {
        super(codeError, message, cause);
    }
}
