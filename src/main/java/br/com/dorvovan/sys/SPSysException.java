/*
 * Converts an ESysReturnsSP value into an SPGenericException by passing on its code and message.
 */
package br.com.dorvovan.sys;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.sys.enums.ESysReturnsSP;

public class SPSysException extends SPGenericException {
    public SPSysException(ESysReturnsSP eReturns) {
        super(eReturns.getCode(), eReturns.getMessage());
    }
}
