/*
 * Exception declared by every SPICommManager method. One constructor copies the code and text from
 * an ECommManagerReturnsSP constant, the other takes them directly with a cause.
 */
package br.com.calmeza.commmanager;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;

public class SPCommManagerException extends SPGenericException {
    public SPCommManagerException(ECommManagerReturnsSP retEnum) {
        super(retEnum.getCode(), retEnum.getRetString());
    }

    public SPCommManagerException(int codeError, String message, Throwable cause) {
        super(codeError, message, cause);
    }
}
