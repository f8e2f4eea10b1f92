/*
 * Checked exception for the base module, built either from an EBaseReturnsSP constant, copying its
 * code and text, or from an explicit code, message and cause.
 */
package br.com.calmeza.base;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.base.enums.EBaseReturnsSP;

public class SPBaseException extends SPGenericException {

    public SPBaseException(EBaseReturnsSP retEnum) {
        super(retEnum.getCod(), retEnum.getRetString());
    }

    public SPBaseException(int codeError, String message, Throwable cause) {
        super(codeError, message, cause);
    }
}
