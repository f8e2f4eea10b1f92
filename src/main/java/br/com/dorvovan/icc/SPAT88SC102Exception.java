/*
 * Turns an EAT88SC102SP entry into an exception with its code and message; a null message throws
 * NullPointerException.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.EAT88SC102SP;

import java.util.Objects;

public class SPAT88SC102Exception extends SPGenericException {
    public SPAT88SC102Exception(EAT88SC102SP eSp) {
        super(eSp.getCodeError(), Objects.requireNonNull(eSp.getMessage()));
    }
}
