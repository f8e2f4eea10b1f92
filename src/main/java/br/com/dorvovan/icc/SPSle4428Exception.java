/*
 * Turns an ESle4428SP entry into an exception carrying its error code and message.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.ESle4428SP;

public class SPSle4428Exception extends SPGenericException {
    public SPSle4428Exception(ESle4428SP eSP) {
        super(eSP.getCodeError(), eSP.getMessage());
    }
}
