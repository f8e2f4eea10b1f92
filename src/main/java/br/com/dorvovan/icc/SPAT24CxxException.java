/*
 * Turns an EAT24CxxSP entry into an exception with its code and message; a null message throws
 * NullPointerException.
 */
package br.com.dorvovan.icc;

import br.com.dorvovan.SPGenericException;
import br.com.dorvovan.icc.enums.EAT24CxxSP;

import java.util.Objects;

public class SPAT24CxxException extends SPGenericException {
    public SPAT24CxxException(EAT24CxxSP eSp) {
        super(eSp.getCodeError(), Objects.requireNonNull(eSp.getMessage()));
    }
}
