/*
 * Checked exception for channel operations, built from an EChannelReturnsSP constant's code and
 * text or from an explicit code, message and cause.
 */
package br.com.calmeza.commmanager;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.commmanager.enums.EChannelReturnsSP;

public class SPChannelException extends SPGenericException {

    public SPChannelException(EChannelReturnsSP retEnum) {
        super(retEnum.getCod(), retEnum.getRetString());
    }


    public SPChannelException(int codeError, String message, Throwable cause) {
        super(codeError, message, cause);
    }
}
