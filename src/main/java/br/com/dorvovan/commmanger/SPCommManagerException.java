/*
 * Turns an ECommManagerReturnsSP value into the generic exception by passing its code and return
 * string to the superclass constructor.
 */
package br.com.dorvovan.commmanger;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.commmanger.enums.ECommManagerReturnsSP;

public class SPCommManagerException extends SPGenericException {
    public SPCommManagerException(ECommManagerReturnsSP ret){
        super(ret.getCode(), ret.getRetString());
    }
}
