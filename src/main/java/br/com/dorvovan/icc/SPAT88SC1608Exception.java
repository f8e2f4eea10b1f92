/*
 * Turns an EAT88SC1608SP entry into an exception, passing its error code and message to
 * SPGenericException unchanged.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.EAT88SC1608SP;

public class SPAT88SC1608Exception extends SPGenericException {
    public SPAT88SC1608Exception(EAT88SC1608SP eSp) {
        super(eSp.getCodeError(), eSp.getMessage());
    }
}
