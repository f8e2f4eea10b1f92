/*
 * Builds an exception from an EAT88SC1608SP entry's code and message; a null message throws
 * NullPointerException.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.EAT88SC1608SP;

import java.util.Objects;

public class SPAT88SC153Exception extends SPGenericException {
    public SPAT88SC153Exception(EAT88SC1608SP eSp) {
        super(eSp.getCodeError(), Objects.requireNonNull(eSp.getMessage()));
    }
}
