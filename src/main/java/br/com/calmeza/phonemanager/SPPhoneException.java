/*
 * Reports phone-manager failures as exceptions, taking the code and text from an
 * EPhoneManagerReturnsSP constant or from a raw code, message and cause.
 */
package br.com.calmeza.phonemanager;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

public class SPPhoneException extends SPGenericException {

    public SPPhoneException(EPhoneManagerReturnsSP phoneManagerResult) {
        super(phoneManagerResult.getCod(), phoneManagerResult.getRetString());
    }

    public SPPhoneException(int errCod, String errMsg, Throwable errorCause) {
        super(errCod, errMsg, errorCause);
    }
}
