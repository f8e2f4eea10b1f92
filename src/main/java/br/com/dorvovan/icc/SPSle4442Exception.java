/*
 * Turns an ESle4442SP entry into an exception carrying its error code and message.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.ESle4442SP;

public class SPSle4442Exception extends SPGenericException {
    public SPSle4442Exception(ESle4442SP eSP) {
        super(eSP.getCodeError(), eSP.getMessage());
    }
}
